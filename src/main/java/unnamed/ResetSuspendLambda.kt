/*
 * When invoked, reads the ActionTwo in the shared reference and passes its action to the store's
 * dispatcher.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ResetSuspendLambda(
    val store: SessionResetHandler,
    val stateRef: Ref.ObjectRef<Any?>
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        val state = stateRef.element as ActionTwo;
        val action = state.action;
        store.dispatcher.invoke(action);
    }

}
