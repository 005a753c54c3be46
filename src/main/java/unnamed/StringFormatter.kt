package unnamed

/** String building as the compiled code calls it (a number followed by text, as in "3 ответа"). */
object StringFormatter {
    @JvmStatic
    fun concat(number: Int, text: String): String = number.toString() + text
}
