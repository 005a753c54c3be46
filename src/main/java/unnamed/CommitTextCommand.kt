/*
 * Applies a text commit to a wl1 buffer. It passes the range e..f, or c..d when e is -1, to d
 * along with the text. It then works out a cursor offset from newCursorPosition and the text
 * length, clamps it, and passes it to f as both ends.
 */
package unnamed

internal class CommitTextCommand(val text: ot, val newCursorPosition: Int) : EditCommand {
    constructor(text: String, newCursorPosition: Int) : this(text = ot(text), newCursorPosition = newCursorPosition)

    override fun applyTo(buffer: wl1) {
        if (buffer.e != -1) {
            buffer.d(buffer.e, buffer.f, text.c)
        } else {
            buffer.d(buffer.c, buffer.d, text.c)
        }

        // When c equals d, the offset is taken from d; otherwise it is taken from -1. For example,
        // with d = 5, a value of 1 gives 5, and a value of 0 with text "abc" gives 5 + 0 - 3 = 2.
        val newCursor = if (newCursorPosition > 0) {
            (if (buffer.c == buffer.d) buffer.d else -1) + newCursorPosition - 1
        } else {
            (if (buffer.c == buffer.d) buffer.d else -1) + newCursorPosition - text.c.length
        }

        // The cast throws if g is not a vl1, and negative results clamp to 0.
        val clippedCursorPosition = newCursor.coerceIn(0, (buffer.g as vl1).B())

        buffer.f(clippedCursorPosition, clippedCursorPosition)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommitTextCommand) return false

        // Two commands are equal when their c strings match, even if their ot instances differ.
        if (this.text.c != other.text.c) return false
        if (this.newCursorPosition != other.newCursorPosition) return false

        return true
    }

    override fun hashCode() = (this.text.c.hashCode() * 31) + this.newCursorPosition

    override fun toString() = "CommitTextCommand(text='${text.c}', newCursorPosition=$newCursorPosition)"
}
