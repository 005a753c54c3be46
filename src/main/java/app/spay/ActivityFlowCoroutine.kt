package app.spay

import androidx.appcompat.app.AppCompatActivity
import spay.sdk.RedirectActivity
import unnamed.FlowAdapter
import unnamed.LifecycleRepeater
import androidx.lifecycle.Lifecycle
import unnamed.StateStream

/**
 * Runs the collector of [flow] each time [activity] reaches the started state.
 * Variant 0 uses the collector's variant 1 and any other variant uses its variant 0.
 */
class ActivityFlowCoroutine(
    val activity: AppCompatActivity,
    val flow: StateStream,
    val redirectActivity: RedirectActivity,
    val variant: Int
) {
    /**
     * One FlowCollectJob instance is passed per call and reused on every restart.
     */
    suspend operator fun invoke() {
        when(variant) {
            // Crossed mapping: variant 0 selects collector variant 1.
            0 -> {
                LifecycleRepeater.repeatAt(
                    activity,
                    Lifecycle.State.STARTED,
                    FlowCollectJob(FlowAdapter(flow, 1), redirectActivity, 1)
                )
            }
            else -> {
                LifecycleRepeater.repeatAt(
                    activity,
                    Lifecycle.State.STARTED,
                    FlowCollectJob(FlowAdapter(flow, 1), redirectActivity, 0)
                )
            }
        }
    }
}
