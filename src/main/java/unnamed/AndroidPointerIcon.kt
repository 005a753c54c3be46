/*
 * Pointer icon spec identified only by an integer type; equality and hash code both depend on that
 * type alone.
 */
package unnamed

data class AndroidPointerIcon(
    private val type: Int
) : PointerIconSpec {
    override fun equals(other: Any?): Boolean = this === other ||
            (other is AndroidPointerIcon && type == other.type)

    override fun hashCode(): Int = type

    override fun toString(): String = "AndroidPointerIcon(type=$type)"
}
