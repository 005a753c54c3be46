/*
 * Captures the rendering arguments. When invoked, it asks the renderer for its track type, gets a
 * value from NodeUtils.forTrack for the node and that type, and passes everything to
 * caller.renderTrack.
 */
package unnamed

class ButtonLayoutLambda(
    private val caller: BaseFragment2,
    private val node: ModifierNode,
    private val renderer: MediaRenderer,
    private val duration: Long,
    private val params: RenderParams,
    private val mode: Int,
    private val visible: Boolean,
    private val scale: Float,
    private val animated: Boolean
) : () -> Unit {
    override fun invoke() {
        // The track type is read each time the lambda runs, not when it is constructed.
        val trackType = renderer.getTrackType()
        val updatedMargins = NodeUtils.forTrack(node, trackType)
        caller.renderTrack(updatedMargins, renderer, duration, params, mode, visible, scale, animated)
    }
}
