package unnamed

/** Formatting helpers under the name SignatureChecker calls them by. */
object DateFormats2 {
    /** A digest in the same form as the built signature check's: upper-case hex bytes joined by colons. */
    @JvmStatic
    fun toHex(digest: ByteArray): String = formatDigest(digest)
}
