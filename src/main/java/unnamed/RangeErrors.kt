// The index and range failures of AppHelpers' list checks, and the small string joins their messages use.
package unnamed

object IndexErrors {
    @JvmStatic
    fun outOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
}

object RangeErrors {
    /** The message ends with the size, as "fromIndex: 1, toIndex: 5, size: 3". */
    @JvmStatic
    fun invalidRange(size: Int, message: String): Nothing = throw IndexOutOfBoundsException(message + size)
}

object StringFormat {
    @JvmStatic
    fun join(first: String, second: String, third: String): String = first + second + third

    @JvmStatic
    fun withThreeInts(first: Int, second: Int, firstLabel: String, secondLabel: String, thirdLabel: String): String =
        firstLabel + first + secondLabel + second + thirdLabel
}

fun StringConcat.withInts(first: Int, second: Int, firstLabel: String, secondLabel: String): String =
    firstLabel + first + secondLabel + second

fun StringConcat.join(first: Any?, separator: String, second: Any?): String = "$first$separator$second"
