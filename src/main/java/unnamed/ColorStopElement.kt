/*
 * Describes a color-stop node by a color provider and an alpha. create builds a new ColorStopNode
 * from both values, and update copies them onto an existing node, which must be a ColorStopNode or
 * the cast throws.
 */
package unnamed

class ColorStopElement(
    @JvmField val colorProvider: ColorProvider,
    @JvmField val alpha: Float
) : RedBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The provider is compared by reference, so two distinct but alike provider instances
        // never make elements equal.
        return other is ColorStopElement &&
            colorProvider === other.colorProvider &&
            alpha == other.alpha
    }

    override fun hashCode(): Int {
        var result = colorProvider.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun create(): ModifierNode {
        return ColorStopNode().apply {
            this.color = colorProvider
            this.alpha = this@ColorStopElement.alpha
        }
    }

    override fun update(node: ModifierNode) {
        val colorBox = node as ColorStopNode
        colorBox.color = colorProvider
        colorBox.alpha = alpha
    }
}
