/*
 * Wraps a BoxWithConstraintsScope, forwards its members to ctx by delegation, and pairs it with a
 * painter, an alignment and a content scale. Four more display settings are fixed constants.
 * Equality, hashing and the string form still include them alongside the constructor values,
 * written by hand in the style of a data class.
 */
package unnamed

class RealSubcomposeAsyncImageScope(
    val ctx: BoxWithConstraintsScope,
    val painter: Painter,
    val alignment: Alignment,
    val contentScale: ContentScale,
) : BoxWithConstraintsScope by ctx {
    /**
     * These four values are the same for every instance: no description, full opacity, no color
     * filter and clipping on. None of them can be set through the constructor.
     */
    val contentDescription: String? = null
    val alpha = 1.0f
    val colorFilter: ColorFilter? = null
    val clipToBounds = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RealSubcomposeAsyncImageScope &&
            ctx == other.ctx &&
            painter == other.painter &&
            contentDescription == other.contentDescription &&
            alignment == other.alignment &&
            contentScale == other.contentScale &&
            alpha == other.alpha &&
            colorFilter == other.colorFilter &&
            clipToBounds == other.clipToBounds
    }

    override fun hashCode(): Int {
        var result = ctx.hashCode()
        result = 31 * result + painter.hashCode()
        // Kotlin's hashCode on a null nullable value returns 0, so the null defaults here and for
        // colorFilter do not throw.
        result = 31 * result + contentDescription.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + contentScale.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + colorFilter.hashCode()
        result = 31 * result + clipToBounds.hashCode()
        return result
    }

    override fun toString(): String {
        // ctx is printed under the label parentScope.
        return "RealSubcomposeAsyncImageScope(" +
            "parentScope=$ctx, " +
            "painter=$painter, " +
            "contentDescription=$contentDescription, " +
            "alignment=$alignment, " +
            "contentScale=$contentScale, " +
            "alpha=$alpha, " +
            "colorFilter=$colorFilter, " +
            "clipToBounds=$clipToBounds)"
    }
}
