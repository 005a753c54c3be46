@file:JvmName("TextNames")

package unnamed

import java.io.Reader
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import org.jsoup.nodes.TextNode

// Text names: names of the Text group that stand for a library class (Kotlin's ULong, which the
// Compose copies compare packed colours through and the serializer tables list; time4j's TextWidth; jsoup's
// TextNode; a three-argument function), and the string steps that the compiled code calls by short names (a
// data class's toString ending, a message with a number, a sized builder, a reader read whole).

typealias TypographyUtils = ULong
typealias TextWidth = net.time4j.format.TextWidth
typealias TextLeaf = TextNode
typealias TextInputCallback = (Any?, Any?, Any?) -> Any?

/** ULong's serializer, as the primitive serializers' table names it. */
val TypographyUtilsSerializer: KSerializer<ULong> = ULong.serializer()

/** ULong's equality of two packed values (the compiler's equals-impl0), as the span style compares colours. */
fun ULong.Companion.valuesEqual(a: Long, b: Long): Boolean = a == b

/** The text node's whole text, as the pretty printer reads it. */
fun TextNode.wholeText(): String = getWholeText()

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

/** A reader's whole text (Kotlin's Reader.readText). */
object TextReading {
    @JvmStatic fun readText(reader: Reader): String = reader.readText()
}

// The standard library's text calls as the minified copies name them (LocalPushUtils):
// contains with ignoreCase (L, as FunctionClassContributor's "Function" check also calls it), isBlank (U) and
// split on chars (d0).

fun CharSequence.L(other: CharSequence, ignoreCase: Boolean): Boolean = contains(other, ignoreCase)

fun CharSequence.U(): Boolean = isBlank()

fun CharSequence.d0(vararg delimiters: Char): List<String> = split(*delimiters)
