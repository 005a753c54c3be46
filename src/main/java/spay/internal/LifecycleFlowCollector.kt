package spay.internal

import android.content.Context

import unnamed.LifecycleRepeat
import unnamed.LifecycleState
import unnamed.TaskScope
import unnamed.WrappedFlow

/**
 * Builds the block that collects this flow for [view]. Mode 0 collects it directly,
 * the other modes collect it each time [lifecycleOwner] reaches [LifecycleState.STARTED].
 */
fun WrappedFlow.collectInLifecycleScope(
    lifecycleOwner: LifecycleHost,
    view: PaymentView,
    context: Context,
    mode: Int
): suspend TaskScope.() -> Unit = {
    when (mode) {
        // Mode 0 collects for as long as the calling scope lives, whatever the lifecycle state.
        0 -> this@collectInLifecycleScope.collect(
            ResultCollector(
                view,
                context,
                lifecycleOwner,
                2
            )
        )

        // Mode 1 and any other mode both repeat on STARTED. They differ only in the last argument
        // to StartedCollectLambda, 0 or 1.
        1 -> LifecycleRepeat.repeatOnState(
            lifecycleOwner,
            LifecycleState.STARTED,
            StartedCollectLambda(this@collectInLifecycleScope, null, view, context, 0)
        )

        else -> LifecycleRepeat.repeatOnState(
            lifecycleOwner,
            LifecycleState.STARTED,
            StartedCollectLambda(this@collectInLifecycleScope, null, view, context, 1)
        )
    }
}
