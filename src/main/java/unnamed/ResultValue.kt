/*
 * Holds text style values as Long fields, plus optional font axes and a ScopeHolder, compared by
 * value. equals checks letter spacing and line height with PackedIntPair.isEqual, axes by array
 * content, and requires the exact same runtime class.
 */
package unnamed

class ResultValue(
    val color: Long,
    val fontSize: Long,
    val letterSpacing: Long,
    val lineHeight: Long,
    val fontWeight: Long,
    val axes: FloatArray?,
    val holder: ScopeHolder,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ResultValue
        return color == other.color
                && fontSize == other.fontSize
                && fontWeight == other.fontWeight
                && PackedIntPair.isEqual(letterSpacing, other.letterSpacing)
                && PackedIntPair.isEqual(lineHeight, other.lineHeight)
                && axes contentEquals other.axes
                && holder == other.holder
    }

    /**
     * Combines the same fields that equals checks, using the 31-multiplier pattern; null axes
     * contribute 0.
     */
    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + fontSize.hashCode()
        result = 31 * result + fontWeight.hashCode()
        result = 31 * result + letterSpacing.hashCode()
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + (axes?.contentHashCode() ?: 0)
        result = 31 * result + holder.hashCode()
        return result
    }
}
