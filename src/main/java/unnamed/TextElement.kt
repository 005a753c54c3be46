/*
 * Describes a text node's settings and applies them to a TextView2. create copies every field onto
 * a new node, and update compares each field with the node to decide what must be redone. Changes
 * are sorted into text, layout and draw kinds: any of them drops the cached layout, the first two
 * also reset the layout cache, and only an attached node has its semantics, layout or drawing
 * invalidated. equals and hashCode cover the same eight fields, so two elements with equal
 * settings compare equal.
 */
package unnamed

class TextElement(
    val text: String,
    val style: TextStyle2,
    val fontFamily: FontSpec,
    val overflow: Int,
    val softWrap: Boolean,
    val minLines: Int,
    val maxLines: Int,
    val color: androidx.compose.ui.graphics.ColorProducer?
): NodeElement() {
    override fun create(): ModifierNode = TextView2().also {
        it.text = text
        it.style = style
        it.fontFamily = fontFamily
        it.overflow = overflow
        it.softWrap = softWrap
        it.minLines = minLines
        it.maxLines = maxLines
        it.color = color
    }

    override fun update(element: ModifierNode) {
        val node = element as TextView2
        var textChanged = false

        val wasColor = node.color
        val sameColor = color == wasColor
        node.color = color
        // Drawing must be redone when the color or the draw-relevant style parts change
        val drawChanged = if (sameColor) {
            val previousStyle = node.style
            // Compares against the old style, so it must run before node.style is replaced below;
            // the same style instance counts as unchanged.
            if (style !== previousStyle) !style.paint.hasSameDrawing(previousStyle.paint) else false
        } else {
            true
        }

        if (node.text != text) {
            node.text = text
            node.substitution = null
            textChanged = true
        }

        // Read before the assignment below, so the old style is the one compared.
        var layoutChanged = !node.style.hasSameLayout(style)
        node.style = style

        if (node.maxLines != maxLines) {
            node.maxLines = maxLines
            layoutChanged = true
        }
        if (node.minLines != minLines) {
            node.minLines = minLines
            layoutChanged = true
        }
        if (node.softWrap != softWrap) {
            node.softWrap = softWrap
            layoutChanged = true
        }
        if (node.fontFamily != fontFamily) {
            node.fontFamily = fontFamily
            layoutChanged = true
        }
        if (node.overflow != overflow) {
            node.overflow = overflow
            layoutChanged = true
        }

        if (drawChanged || textChanged || layoutChanged) {
            node.cachedLayout = null
        }
        if (textChanged || layoutChanged) {
            node.layoutCache().reset(node.text, node.style, node.fontFamily, node.overflow, node.softWrap,
                node.minLines, node.maxLines)
        }

        if (node.isAttached) {
            // && binds tighter than ||, so a text change always invalidates semantics, while a
            // draw change does so only once semantics have been cached.
            if (textChanged || drawChanged && node.cachedSemantics != null) {
                NodeInvalidation.invalidateSemantics(node)
            }
            // A text or layout change invalidates both layout and drawing; a draw-only change
            // invalidates drawing alone, below.
            if (textChanged || layoutChanged) {
                NodeInvalidation.invalidateLayout(node)
                CloseableUtils.invalidateDraw(node)
            }
            if (drawChanged) {
                CloseableUtils.invalidateDraw(node)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextElement) return false

        if (color != other.color) return false
        if (text != other.text) return false
        if (style != other.style) return false
        if (fontFamily != other.fontFamily) return false
        if (overflow != other.overflow) return false
        if (softWrap != other.softWrap) return false
        if (minLines != other.minLines) return false
        if (maxLines != other.maxLines) return false

        return true
    }

    /**
     * Combines the same fields that equals checks, in a different order, so equal elements hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + fontFamily.hashCode()
        result = 31 * result + overflow
        result = 31 * result + softWrap.hashCode()
        result = 31 * result + minLines
        result = 31 * result + maxLines
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }
}
