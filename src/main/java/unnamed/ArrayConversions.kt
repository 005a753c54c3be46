package unnamed

/** The standard library's array views under the shrunk name SearchFiltersSheet gives them. */
object ArrayConversions {
    /** A fixed-size list backed by [array]. */
    fun <T> asList(array: Array<T>): List<T> = array.asList()
}
