/*
 * Builds and updates a LineHeightsNode that holds a text style and min and max line counts. create
 * fills a fresh node. update pushes new values into an existing node, resolves the style against
 * its layout direction and requests remeasurement, but only when the style or either line count
 * differs. As a data class, equality over all three fields is what Compose compares between
 * recompositions to decide whether update runs.
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.resolveDefaults

private data class TextElement2(
    private val textStyle: TextStyle,
    private val minLines: Int,
    private val maxLines: Int,
) : ModifierNodeElement<LineHeightsNode>() {

    override fun create(): LineHeightsNode {

        val countForLines = LineHeightsNode()
        countForLines.let {
            it.style = textStyle
            it.minLines = minLines
            it.maxLines = maxLines
            // create sets no resolvedStyle or invalidated flag; here only update sets those.
            it.cachedMinHeight = -1
            it.cachedMaxHeight = -1
        }
        return countForLines
    }

    override fun update(node: LineHeightsNode) {
        val countForLines = node
        val prevStyle = countForLines.style
        val nextStyle = textStyle
        val styleChanged = prevStyle != nextStyle
        val nextMinLines = minLines
        val nextMaxLines = maxLines

        if (styleChanged || countForLines.minLines != nextMinLines || countForLines.maxLines != nextMaxLines) {
            countForLines.let {
                it.style = nextStyle
                it.minLines = nextMinLines
                it.maxLines = nextMaxLines
            }

            // The style is resolved against the node's current layout direction; the cached
            // heights are left as they are and invalidated is raised instead, followed by a
            // measurement request.
            countForLines.resolvedStyle = resolveDefaults(nextStyle, countForLines.requireLayoutNode().layoutDirection)
            countForLines.invalidated = true
            countForLines.invalidateMeasurement()
        }
    }
}
