/*
 * Computes a vertical position from clockSource's top and height, two alignments and a fixed
 * offset. The three constructor values also drive equality, hashing and text.
 */
package unnamed

class VerticalOffsetPosition(
    val menuAlignment: AlignmentValue,
    val anchorAlignment: AlignmentValue,
    val offset: Int,
) : PositionProvider {
    override fun calculateOffset(
        clockSource: ClockSource,
        timestamp: Long,
        windowHeight: Int,
    ): Int {
        // Returns clockSource.top, plus anchorAlignment's position within clockSource's height,
        // minus menuAlignment's position within windowHeight, plus offset. If those positions are
        // 50 and 20, top 10 and offset 5 give 45.
        val height = clockSource.height()
        val anchorOffset = anchorAlignment.align(0, height)
        val menuOffset = -menuAlignment.align(0, windowHeight)
        return clockSource.top + anchorOffset + menuOffset + offset
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other is VerticalOffsetPosition &&
            menuAlignment == other.menuAlignment &&
            anchorAlignment == other.anchorAlignment &&
            offset == other.offset
        ) {
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // Hashing uses only each alignment's bias, together with offset.
        val hash = java.lang.Float.hashCode(menuAlignment.bias) * 31
        val combined = HashCodes.mixFloat(anchorAlignment.bias, hash, 31)
        return Integer.hashCode(offset) + combined
    }

    override fun toString(): String {
        val sb = StringBuilder("Vertical(menuAlignment=")
        sb.append(menuAlignment)
        sb.append(", anchorAlignment=")
        sb.append(anchorAlignment)
        sb.append(", offset=")
        return KeyFormatter.appendAndClose(sb, offset, ')')
    }
}
