package unnamed

/** Packs a text range as a FieldValue holds it: start in the high, end in the low 32 bits. */
object RangePacking {
    @JvmStatic
    fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}
