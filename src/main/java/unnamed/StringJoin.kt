package unnamed

/** String building as the merged helpers call it. */
object StringJoin {
    /** [prefix], then [value], then [suffix]: joinWithChar('`', "`", "id") is "`id`". */
    @JvmStatic
    fun joinWithChar(suffix: Char, prefix: String, value: String): String = prefix + value + suffix
}
