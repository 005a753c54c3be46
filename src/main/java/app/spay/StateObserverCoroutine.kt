/*
 * Chooses which ComposeCardScope to repeat: variant 0 passes 0 as the scope's last argument and
 * every other value passes 1. Flow, handler and context are forwarded unchanged, and the second
 * argument is always null.
 */
package app.spay

import android.content.Context
import unnamed.LifecycleRepeater
import unnamed.LifecycleState
import unnamed.ScopedFlow

/**
 * Runs the collector of [flow] each time [owner] reaches the started state.
 */
class StateObserverCoroutine(
    val owner: ScreenHost,
    val flow: ScopedFlow,
    val handler: StateHandler,
    val context: Context,
    val variant: Int
) {
    /**
     * Returns only when LifecycleRepeater.repeatAt returns.
     */
    suspend operator fun invoke() {
        when(variant) {
            0 -> {
                LifecycleRepeater.repeatAt(
                    owner,
                    LifecycleState.STARTED,
                    ComposeCardScope(flow, null, handler, context, 0)
                )
            }
            else -> {
                LifecycleRepeater.repeatAt(
                    owner,
                    LifecycleState.STARTED,
                    ComposeCardScope(flow, null, handler, context, 1)
                )
            }
        }
    }
}
