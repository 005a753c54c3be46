/*
 * Holds a tag with an optional listener and optional link styles. Equality covers all three
 * fields, while the string form shows only the tag.
 */
package unnamed

public class ClickableLinkAnnotation(
    public val tag: String,
    override val listener: LinkListener?,
    override val styles: androidx.compose.ui.text.TextLinkStyles?,
) : LinkAnnotation() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickableLinkAnnotation) return false
        if (tag != other.tag) return false
        if (listener != other.listener) return false
        if (styles != other.styles) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, counting null as 0, so equal
        // instances get equal hashes.
        var result = tag.hashCode()
        result = 31 * result + (listener?.hashCode() ?: 0)
        result = 31 * result + (styles?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "LinkAnnotation.Clickable(tag=$tag)"
}
