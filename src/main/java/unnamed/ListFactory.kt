package unnamed

/** A fixed list of the given items, in their order. */
object ListFactory {
    fun <T> of(items: Array<out T>): List<T> = listOf(*items)
}
