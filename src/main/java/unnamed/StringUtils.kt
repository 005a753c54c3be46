// The end of the data classes' compiled toString: the last field and the closing text appended, the whole text
// returned.
package unnamed

object StringUtils {
    @JvmStatic
    fun build(value: Int, suffix: String, builder: StringBuilder): String = builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendLongWithSuffix(value: Long, suffix: String, builder: StringBuilder): String = builder.append(value).append(suffix).toString()

    /** A nullable last field: appended as `null` when absent (as string concatenation does). */
    @JvmStatic
    fun finish(value: String?, suffix: String, builder: StringBuilder): String = builder.append(value).append(suffix).toString()

    /** Compiled string templates: the parts joined in order (`null` for an absent one). */
    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = first + second + third
}
