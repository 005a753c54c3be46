/*
 * Holds paywall display settings (text, segments, line limit, optional leading and trailing icons
 * with sizes, spacing, minimum size and four paddings) as public JVM fields. It compares and
 * hashes them by value, so two instances built from equal inputs count as the same style. Fields
 * and constructor order are tied together, and equals and hashCode must cover the same set of
 * fields to stay consistent.
 */
package unnamed

class PaywallStyle(
    @JvmField val text: String,
    @JvmField val segments: List<*>,
    @JvmField val maxLines: Int,
    @JvmField val leadingIcon: ln1?,
    @JvmField val leadingIconSize: Float,
    @JvmField val trailingIcon: ln1?,
    @JvmField val trailingIconSize: Float,
    @JvmField val spacing: Float,
    @JvmField val minWidth: Int,
    @JvmField val minHeight: Int,
    @JvmField val paddingStart: Float,
    @JvmField val paddingTop: Float,
    @JvmField val paddingEnd: Float,
    @JvmField val paddingBottom: Float,
) : pvf() {
    /**
     * Compares all 14 fields. The text and segments are compared with their own equals; for
     * segments, this means the lists must hold equal elements in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance never equals a subclass instance
        // even when every field matches.
        if (other == null || this::class != other::class) return false
        other as PaywallStyle

        return text == other.text &&
                this.leadingIcon == other.leadingIcon &&
                this.leadingIconSize == other.leadingIconSize &&
                this.trailingIcon == other.trailingIcon &&
                this.trailingIconSize == other.trailingIconSize &&
                this.spacing == other.spacing &&
                this.minWidth == other.minWidth &&
                this.minHeight == other.minHeight &&
                this.paddingStart == other.paddingStart &&
                this.paddingTop == other.paddingTop &&
                this.paddingEnd == other.paddingEnd &&
                this.paddingBottom == other.paddingBottom &&
                this.maxLines == other.maxLines &&
                this.segments == other.segments
    }

    /**
     * Folds every field into the hash with the usual multiply-by-31 step. Null icons add 0, and
     * the Int fields are added directly. For example, with text hash 1 and segments hash 2, the
     * hash after those two steps is 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + segments.hashCode()
        result = 31 * result + (leadingIcon?.hashCode() ?: 0)
        result = 31 * result + leadingIconSize.hashCode()
        result = 31 * result + (trailingIcon?.hashCode() ?: 0)
        result = 31 * result + trailingIconSize.hashCode()
        result = 31 * result + spacing.hashCode()
        result = 31 * result + minWidth
        result = 31 * result + minHeight
        result = 31 * result + paddingStart.hashCode()
        result = 31 * result + paddingTop.hashCode()
        result = 31 * result + paddingEnd.hashCode()
        result = 31 * result + paddingBottom.hashCode()
        result = 31 * result + maxLines
        return result
    }
}
