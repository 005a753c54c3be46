/*
 * A no-argument action on a TimedCallbackHolder: variant 0 sets timestampState to null and -1, and
 * any other variant calls onReset.
 */
package app.spay

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ResetCallbackAction(val owner: TimedCallbackHolder, val variant: Int) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> owner.timestampState.updateState(null, -1L)
            else -> owner.onReset.invoke()
        }
    }
}
