package unnamed;

import kotlin.coroutines.Continuation;

/** A source whose value is awaited: suspends (through the continuation) until the value is there. */
public interface SuspendingSource {
    Object asFlow(Continuation continuation);
}
