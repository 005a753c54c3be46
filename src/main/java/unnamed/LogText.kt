package unnamed

/** The log lines' string building as the shrunk callers write it: a number or text between fixed parts. */
object LogText {
    /** prefix, the number, suffix: withInt(-3, "pixelOffset == ", " px") is "pixelOffset == -3 px". */
    @JvmStatic fun withInt(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    @JvmStatic fun join(first: String?, second: String?, third: String?): String = first + second + third

    @JvmStatic fun withPrefix(value: Int, prefix: String): String = prefix + value

    /** The parts with the count before the last: "a", path, " (", n, " bytes)". */
    @JvmStatic fun withCount(count: Int, first: String?, second: String?, third: String?, last: String?): String =
        first + second + third + count + last
}
