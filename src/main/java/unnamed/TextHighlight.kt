package unnamed

/** One search match in a text: its range of characters, start inclusive, end exclusive. */
class TextHighlight(val range: Span) {
    class Span(@JvmField val start: Int, @JvmField val end: Int)
}
