package unnamed

/** String building as the compiled code calls it (a number followed by text, as in "3 ответа"). */
object StringFormatter {
    @JvmStatic
    fun concat(number: Int, text: String): String = number.toString() + text

    /** The prefix followed by the value's text, as a local path becomes a `file://` URL. */
    @JvmStatic
    fun join(value: Any?, prefix: String): String = prefix + value
}
