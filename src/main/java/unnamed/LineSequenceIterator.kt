/*
 * Splits text into lines on \n, \r or \r\n. For "a\r\nb" it yields "a" then "b"; "a\n" yields "a"
 * and then an empty line, and empty text yields one empty string.
 */
package unnamed

class LineSequenceIterator(val text: CharSequence) : Iterator<String> {

    /**
     * 0 means the next line is not yet located, 1 means it is ready, and 2 means iteration has
     * ended.
     */
    var state: Int = 0

    var index: Int = 0

    var lineEnd = 0

    /**
     * -1 marks a line that ran to the end of the text, so the following hasNext returns false.
     */
    var separatorLength = 0

    override fun hasNext(): Boolean {
        if (state == 0) {
            if (separatorLength < 0) {
                state = 2
                return false
            }

            var separatorLength = -1
            val text = text
            var foundEolIndex = text.length
            var i = index
            while (i < text.length) {
                val c = text[i]
                if (c == '\n' || c == '\r') {
                    foundEolIndex = i
                    separatorLength = if (c == '\r' && i + 1 < text.length && text[i + 1] == '\n') {
                        2
                    } else {
                        1
                    }
                    break
                }
                i++
            }
            state = 1
            this.separatorLength = separatorLength
            lineEnd = foundEolIndex
        }
        return state == 1
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        state = 0
        val line = text.subSequence(index, lineEnd).toString()
        index = lineEnd + separatorLength
        return line
    }
}
