package unnamed

/* Names that the files of package unnamed use and no file declared. */

/** The mark of a combined flow's slot whose flow has not emitted yet (null is a value it may emit). */
internal object Unfilled

/**
 * The easing that AnimationDefaults' 300 ms tween takes as a singleton (the compiled form of Compose's
 * LinearEasing lambda, the only stateless easing there; guess): the fraction unchanged.
 */
object DefaultEasing : androidx.compose.animation.core.Easing {
    override fun transform(fraction: Float): Float = androidx.compose.animation.core.LinearEasing.transform(fraction)
}

/** The comments' source that CommentsPagingSource pages through (PagingFactory hands it a CommentSource). */
typealias CommentsRepository = CommentSource

/** The age filter of the comments' pages (CommentSource.getComments' last argument). */
typealias CommentsFilter = AgeLevel

/** The start of a failure message with a number in it, as CodecUtils' UUID hyphen check builds it. */
object MessageBuilders {
    /** [prefix], then [index], then [suffix], in a builder the caller goes on appending to. */
    @JvmStatic
    fun startMessage(index: Int, prefix: String, suffix: String): StringBuilder =
        StringBuilder().append(prefix).append(index).append(suffix)
}

/** The two lower-case hex digits of each byte value, the first in the high byte of the entry and the second in the low byte. */
object HexTable {
    @JvmField
    val DIGIT_PAIRS: IntArray = IntArray(256) { b ->
        val digits = "0123456789abcdef"
        (digits[b shr 4].code shl 8) or digits[b and 15].code
    }
}
