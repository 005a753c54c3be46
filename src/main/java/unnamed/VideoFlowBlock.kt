package unnamed

/**
 * The block of the full-screen video's screen flow (FullScreenVideoFragment.screenFlow, a `flow { }`):
 * its body is not in the tree (nothing collects the flow), so a collection fails as lost.
 */
class VideoFlowBlock(
    @JvmField val fragment: FullScreenVideoFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(collector: Any?, continuation: Any?): Any? =
        throw NotImplementedError("lost: the full-screen video's screen flow")
}
