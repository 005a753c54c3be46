/*
 * Maps a text offset to the range of the line at or after it, or of the line before it, by
 * querying layoutResult, which must be assigned first. findEdgeOffset picks a line edge according
 * to whether the requested direction matches the line's direction.
 */
package unnamed

class TextLineMapper(i: Int) : PaymentViewModel2(i) {

    lateinit var layoutResult: LayoutResult

    fun findEdgeOffset(i: Int, direction: TextDirection): Int {
        val line = layoutResult.lineOf(i)
        val isRtl = layoutResult.directionOf(line)

        return if (direction != isRtl) {
            layoutResult.lineOf(i)
        } else {
            LayoutResult.lineEnd(layoutResult, i) - 1
        }
    }

    /**
     * Returns null for empty text or an offset at or past the end. A negative offset starts at the
     * first line, and a row whose edge differs from i moves on to the next row.
     */
    override fun getLineRange(i: Int): IntArray? {
        if (text().isEmpty() || i >= text().length) return null

        var row = if (i < 0) layoutResult.paragraphs.lineForOffset(0) else layoutResult.paragraphs.lineForOffset(i)
        if (i >= 0 && findEdgeOffset(row, rtlDirection) != i) row += 1
        if (row >= layoutResult.paragraphs.lineCount) return null

        return rangeOf(findEdgeOffset(row, rtlDirection), findEdgeOffset(row, ltrDirection) + 1)
    }

    /**
     * An offset beyond the text is clamped to its end, and null comes back once stepping back
     * passes row 0.
     */
    override fun getPreviousRange(i: Int): IntArray? {
        if (text().isEmpty() || i <= 0) {
            return null
        }
        var row = if (i > text().length) {
            layoutResult.paragraphs.lineForOffset(text().length)
        } else {
            layoutResult.paragraphs.lineForOffset(i)
        }
        if (i <= text().length && findEdgeOffset(row, ltrDirection) + 1 != i) row -= 1
        if (row < 0) return null

        return rangeOf(findEdgeOffset(row, rtlDirection), findEdgeOffset(row, ltrDirection) + 1)
    }

    companion object {
        var instance: TextLineMapper? = null

        val rtlDirection = TextDirection.Rtl

        val ltrDirection = TextDirection.Ltr
    }
}
