@file:JvmName("TextNames")

package unnamed

// Text names: Kotlin's ULong equality as the Compose copies compare packed colours through it, and the string
// steps that the compiled code calls by short names (a data class's toString ending, a message with a number, a
// sized builder).

/** ULong's equality of two packed values (the compiler's equals-impl0), as the span style compares colours. */
fun ULong.Companion.valuesEqual(a: Long, b: Long): Boolean = a == b

/** A data class's toString ending: the last value, then the closing text. */
object TextFormat {
    @JvmStatic fun finish(suffix: String, builder: StringBuilder, value: Boolean): String =
        builder.append(value).append(suffix).toString()
}

/** Messages built from parts: the text followed by a number, and a builder's three further parts. */
object TextUtil {
    @JvmStatic fun withNumber(number: Int, text: String): String = text + number

    @JvmStatic fun concat(builder: StringBuilder, first: String?, second: String?, third: String?): String =
        builder.append(first).append(second).append(third).toString()
}

/** A builder of the given capacity that starts with the given text. */
object TextBuilders {
    @JvmStatic fun sized(capacity: Int, start: String): StringBuilder = StringBuilder(capacity).append(start)
}
