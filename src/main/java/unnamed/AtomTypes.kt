package unnamed

/** Names of MP4 atom types, for the metadata parser's warnings. */
object AtomTypes {
    /** The four-character code that [type] packs, one character per byte, high byte first ('data' for 0x64617461). */
    @JvmStatic
    fun describe(type: Int): String {
        val chars = CharArray(4) { ((type ushr (24 - 8 * it)) and 0xFF).toChar() }
        return String(chars)
    }
}
