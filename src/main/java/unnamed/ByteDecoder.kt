package unnamed

/**
 * The shrinker's merged helper class, under the name its callers use.
 *
 * append and appendByte are the run-time decoder of the byte tables in which the code hides some of
 * its strings. That decoder is not written here: both refuse, so no hidden string is ever decoded
 * and the code paths that build one fail with UnsupportedOperationException.
 */
object ByteDecoder {
    @JvmStatic
    fun append(value: Byte, out: MutableList<Byte>, index: Int, step: Int): Int =
        throw UnsupportedOperationException("hidden strings are not decoded")

    @JvmStatic
    fun appendByte(value: Byte, out: MutableList<Byte>, index: Int, step: Int): Int = append(value, out, index, step)

    /** The failure for a value that a callback kind accepts none of. */
    @JvmStatic
    fun unexpected(value: Any?): IllegalArgumentException = IllegalArgumentException("Unexpected value: $value")

    /** The failure for a value of a type that a metadata key cannot read. */
    @JvmStatic
    fun invalidValue(value: Any?): IllegalArgumentException = IllegalArgumentException("Invalid value: $value")
}
