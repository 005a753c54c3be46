/*
 * Keeps the values of a SyncRunner.runSync call across a suspension; invokeSuspend saves the
 * outcome, sets the top bit of state and calls runSync again with itself.
 */
package unnamed

import kotlin.jvm.internal.Ref

class SuspendStateMachine2(owner: Continuation2) : Continuation3(owner) {
    @JvmField
    var source: SyncSource? = null

    @JvmField
    var label: SyncTarget? = null

    @JvmField
    var exceptionHandlerFuture: Ref.BooleanRef? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var state = 0

    override fun invokeSuspend(outcome: Any?): Any? {
        result = outcome
        state = state or Int.MIN_VALUE
        return SyncRunner.runSync(null, null, null, null, this)
    }
}
