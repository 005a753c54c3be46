package unnamed

/** The words of a text (split at white space, empty parts skipped), one after the other. */
class StringSplitIterator(text: CharSequence) : Iterator<String> {
    private val words = text.split(Regex("\\s+")).filter { it.isNotEmpty() }.iterator()

    override fun hasNext(): Boolean = words.hasNext()

    override fun next(): String = words.next()
}
