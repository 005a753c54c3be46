// Stand-in for Compose foundation's lazy-layout internals that MediaUtils' copy of the pinned-indices calculation reads (the pinned item list, the beyond-bounds intervals, the key look-up): only the members called; nothing in the app builds them, and the look-up keeps the index it is given.
package unnamed

/** A pinned item: its last known index and key. */
class PinnedItem(val index: Int, val key: Any?)

/** The items pinned in a lazy layout. */
class PinnedItems(val items: List<PinnedItem>) {
    fun get(index: Int): PinnedItem = items[index]
}

/** An interval of item indices kept beyond the visible bounds, both ends inclusive. */
class IndexInterval(val start: Int, val end: Int)

/** The intervals, as a vector: its size and its content. */
class IntervalList(val content: Array<Any?>) {
    val size: Int get() = content.size
}

/** The beyond-bounds intervals of a lazy layout. */
class IntervalHolder(val intervals: IntervalList)

/** The index of an item by its key; the stand-in keeps the last known index. */
object IndexLookup {
    @Suppress("UNUSED_PARAMETER")
    fun findIndex(index: Int, provider: Any?, key: Any?): Int = index
}
