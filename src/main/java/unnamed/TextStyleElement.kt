/*
 * Creates a TextStyleNode with cached width and height of -1. On update it rebuilds the node's
 * layout result only when style or line limits differ, then flags the node and invalidates its
 * drawing.
 */
package unnamed

/**
 * Element that keeps a [TextStyleNode]'s style and line limits in sync with its own values.
 */
internal class TextStyleElement(
    val style: TextStyle,
    val minLines: Int,
    val maxLines: Int,
) : RedBase<TextStyleNode>() {
    override fun create(): TextStyleNode {
        val node = TextStyleNode()
        node.style = style
        node.minLines = minLines
        node.maxLines = maxLines
        node.cachedWidth = -1
        node.cachedHeight = -1
        return node
    }

    override fun update(node: TextStyleNode) {
        // When nothing changed, the layout rebuild and the redraw are both skipped.
        if (node.style == style && node.minLines == minLines && node.maxLines == maxLines) {
            return
        }

        node.style = style
        node.minLines = minLines
        node.maxLines = maxLines

        node.layoutResult = RememberSnapshotStateValue(style, node.requireLayoutNode().density)
        node.needsUpdate = true
        ComposeStateUtils.invalidateDrawNode(node)
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is TextStyleElement) {
                if (style == other.style && minLines == other.minLines && maxLines == other.maxLines) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares; for example, a style hash of 7 with
        // minLines 1 and maxLines 3 gives (7*31+1)*31+3 = 6761.
        return (style.hashCode() * 31 + minLines) * 31 + maxLines
    }
}
