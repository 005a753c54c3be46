/*
 * Base for painters that draw into a PainterHelper at a requested size. draw compares the incoming
 * alpha, color filter and the helper's layout direction with cached copies, and calls the subclass
 * hook only for values that changed. It then shrinks the drawing area on the right and bottom to
 * the requested size, calls onDraw, and restores the transform afterwards. Subclasses supply
 * onDraw, setAlpha, setColorFilter and getIntrinsicSize.
 */
package unnamed

abstract class BasePainter {
    @JvmField
    var alpha: Float = 1.0f

    @JvmField
    var colorFilter: TintFilter? = null

    @JvmField
    var layoutDirection: Direction = Direction.Ltr

    @JvmField
    var shader: LayerPaint? = null

    init {
        MergedLambda(this, 29)
    }

    open fun onLayoutDirectionChanged(e: Direction) {}

    fun draw(helper: PainterHelper, size: Long, newAlpha: Float, newColorFilter: TintFilter?) {
        // Each cached field is written only after its hook runs, so inside setAlpha,
        // setColorFilter or onLayoutDirectionChanged the field still holds the old value.
        if (this.alpha != newAlpha) {
            setAlpha(newAlpha)
            this.alpha = newAlpha
        }
        if (colorFilter != newColorFilter) {
            setColorFilter(newColorFilter)
            colorFilter = newColorFilter
        }
        val direction = helper.layoutDirection
        if (layoutDirection != direction) {
            onLayoutDirectionChanged(direction)
            layoutDirection = direction
        }
        // Sizes are packed as two float bit patterns: width in the high 32 bits, height in the low 32 bits.
        val intWidth = Float.fromBits((helper.size() shr 32).toInt()) - Float.fromBits((size shr 32).toInt())
        val intHeight = Float.fromBits((helper.size() and 0xffffffffL).toInt()) -
            Float.fromBits((size and 0xffffffffL).toInt())
        val transform = helper.drawContext().transform
        // Example: a helper of 100x80 and a size of 60x50 give insets of 40 on the right and 30 at
        // the bottom, leaving a 60x50 area anchored at the top-left.
        transform.inset(0.0f, 0.0f, intWidth, intHeight)
        try {
            // Zero alpha, or a zero or negative width or height, skips onDraw, but the inset is
            // still undone below.
            if (newAlpha > 0.0f &&
                Float.fromBits((size shr 32).toInt()) > 0.0f && Float.fromBits((size and 0xffffffffL).toInt()) > 0.0f
            ) {
                onDraw(helper)
            }
        } finally {
            // The inset is reversed with negated amounts inside finally, so the shared transform
            // is restored even if onDraw throws.
            val rotationTransform = helper.drawContext().transform
            rotationTransform.inset(-0.0f, -0.0f, -intWidth, -intHeight)
        }
    }

    abstract fun onDraw(helper: PainterHelper)

    abstract fun setAlpha(value: Float)

    abstract fun setColorFilter(filter: TintFilter?)

    abstract fun getIntrinsicSize(): Long
}
