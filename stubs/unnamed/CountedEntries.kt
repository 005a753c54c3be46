// Stand-in for a shrunk library's counted-event entries that TypedDispatcher merges (a list kept sorted by category, then name).
package unnamed

/** One counted event: its category, its name and how often it came. */
class CountedEntry(@JvmField val category: String, @JvmField val name: String, @JvmField val count: Int)

/** Orders entries by category, then name. */
object Comparator2 : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val x = a as CountedEntry
        val y = b as CountedEntry
        val byCategory = x.category.compareTo(y.category)
        return if (byCategory != 0) byCategory else x.name.compareTo(y.name)
    }
}

/** The range check of a binary search over a list of [size] up to [toIndex]. */
object IndexOverflowHelper {
    @JvmStatic
    fun checkRange(size: Int, toIndex: Int) {
        if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}
