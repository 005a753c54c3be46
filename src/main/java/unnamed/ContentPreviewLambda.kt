/*
 * Stored restart block that reruns EmptyArrays.contentPreview with the captured arguments and
 * ignores the flags it receives: changedFlags gets bit 0 set and goes through
 * SharedHelpers.updateChangedFlags, while defaultFlags is passed unchanged.
 */
package unnamed

internal class ContentPreviewLambda(
    private val modifier: Modifier2,
    private val style: ContentStyle,
    private val tintColor: Long,
    private val backgroundColor: Long,
    private val alpha: Float,
    private val shape: ContentShape,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<ComposerScope, Int, Unit> {
    override fun invoke(po: ComposerScope, flags: Int) {
        val i = SharedHelpers.updateChangedFlags(changedFlags or 1)
        val w = defaultFlags
        EmptyArrays.contentPreview(
            modifier, style, tintColor, backgroundColor, alpha, shape, po, i, w
        )
    }
}
