/*
 * Reads tokens from the whole input string g, using c2's field c as the cursor and skipping space,
 * newline, carriage return and tab before each token. n classifies the next character through
 * e1h.k, p consumes one expected character, and m reads a quoted string. C looks ahead for a key
 * and its string value, then restores c and e. Several methods treat c == -1 as exhausted input,
 * and p sets that value when the input ends.
 */
package unnamed

open class jke(@JvmField val g: String) : c2(0) {

    final override fun z(): CharSequence {
        return g
    }

    final override fun C(key: String): String? {
        // The finally block restores this cursor and clears e on every exit, including the early
        // null returns.
        val currentPosition = c
        try {
            val token1 = n()
            // Matches only when the next token code is 6 and the string after it equals key, then
            // requires token code 5 before reading the value.
            val string1 = if (token1 == 6.toByte() && E() == key) {
                e = null
                val token2 = n()
                if (token2 != 5.toByte()) {
                    return null
                }
                E()
            } else {
                return null
            }
            return string1
        } finally {
            c = currentPosition
            e = null
        }
    }

    final override fun F(position: Int): Int {
        // The whole input is already in memory, so a bounds check is enough.
        return if (position < g.length) position else -1
    }

    /**
     * Stores and returns the first non-whitespace index, or g.length at the end; -1 comes back
     * unchanged.
     */
    override fun J(): Int {
        var current = c
        if (current == -1) return current
        while (current < g.length) {
            val ch = g[current]
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
                c = current
                return current
            }
            current++
        }
        c = current
        return current
    }

    /**
     * Same skip as J, then answers c2.B for the character reached; false at the end or when c is
     * -1.
     */
    override fun j(): Boolean {
        var current = c
        if (current == -1) return false

        while (current < g.length) {
            val ch = g[current]
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
                c = current
                return c2.B(ch)
            }
            current++
        }
        c = current
        return false
    }

    final override fun m(): String {
        p('\"')
        val current = c
        // For g holding "ab" in quotes with c at 0, p moves c to 1, the closing quote is found at
        // 3, and ab is returned with c at 4.
        var closingQuote = g.indexOf('\"', startIndex = current)
        if (closingQuote == -1) {
            t()
            val position = c
            x(
                "Expected quotation mark '\"', but had '" +
                        (if (position != g.length && position >= 0) g[position].toString() else "EOF") +
                        "' instead",
                position
            )
        }
        // A backslash before the closing quote hands the read to s with the start and backslash
        // positions instead of returning the raw substring.
        for (i in current until closingQuote) {
            if (g[i] == '\\') {
                // Escape sequence present
                return s(g, c, i)
            }
        }
        c = closingQuote + 1
        return g.substring(current, closingQuote)
    }

    override fun n(): Byte {
        var current = c
        val input = g
        while (true) {
            // Both -1 and a position past the end count as exhausted: c is pinned to g.length and
            // code 10 is returned.
            if (current == -1 || current >= input.length) {
                c = input.length
                return 10
            }
            val code = input[current++].code
            if (code == ' '.code || code == '\n'.code || code == '\r'.code || code == '\t'.code) continue
            else {
                c = current
                return e1h.k(code.toChar())
            }
        }
    }

    override fun p(expected: Char) {
        var current = c
        if (current == -1) {
            N(expected)
        }
        while (current < g.length) {
            val afterReturn = g[current++]
            if (afterReturn == ' ' || afterReturn == '\n' || afterReturn == '\r' || afterReturn == '\t') continue
            else {
                c = current
                if (afterReturn != expected) {
                    N(expected)
                }
                return
            }
        }
        // Input ran out before any non-whitespace character, so the cursor is marked -1 before N
        // is called.
        c = -1
        N(expected)
    }

}
