package unnamed

/** Maps an offset in the original text to one in the transformed (shown) text. */
fun interface TextOffsetMap {
    fun map(offset: Int): Int
}
