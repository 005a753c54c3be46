package unnamed

/**
 * The shared empty, read-only list (the standard library's EmptyList, which is internal to it).
 * Equal to every empty list.
 */
object EmptyItems : List<Nothing> by emptyList(), RandomAccess, java.io.Serializable {
    /** The list itself, as the merged helpers read it. */
    val items: List<Nothing> get() = this

    /** The list itself, as the selection cases read it. */
    val empty: List<Nothing> get() = this

    override fun equals(other: Any?): Boolean = other is List<*> && other.isEmpty()

    override fun hashCode(): Int = 1

    override fun toString(): String = "[]"
}
