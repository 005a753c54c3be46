/*
 * Reads a value as a Boolean, a Double or a placeholder, or resolves it in a suspending call.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ValueSource {
    Boolean asBoolean();

    Double asDouble();

    Object resolve(Continuation continuation2);

    PlaceholderValue asPlaceholder();
}
