/*
 * Zero-argument callback: when invoked, it looks up a container node for the placeholder's track
 * type and asks layoutState to render the ad with the stored arguments.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdShowAction(
    private val layoutState: BaseFragment2,
    private val density: ModifierNode,
    private val placeholder: MediaRenderer,
    private val sizeBytes: Long,
    private val modifier: Measurement,
    private val index: Int,
    private val enabled: Boolean,
    private val alpha: Float
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val container = density.findNode(placeholder.getTrackType())
        // The last argument is always false for this action.
        layoutState.renderAd(container, placeholder, sizeBytes, modifier, index, enabled, alpha, false)
    }
}
