/*
 * Single-method callback that runs a suspending step on a SuspendTask3 with the given
 * continuation.
 */
package unnamed;

public interface SuspendAction {
    Object execute(SuspendTask3 suspendTask3, kotlin.coroutines.Continuation continuation);
}
