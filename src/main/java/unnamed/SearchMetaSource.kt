package unnamed

/**
 * Names that the listed files of package unnamed use, written from their users.
 */

/**
 * A search result row's source document: the search index's document id (null when the row was
 * not found by search), which the row passes on with its cover (Story2, StoryEntity; the search
 * row adapter reads it).
 */
interface SearchMetaSource {
    fun getDocId(): String?
}

/**
 * A search result entity in another version (Entity, that version's StoryEntity): its shown name and its key in
 * the search index (the document id, null when it was not found by search).
 */
interface SearchEntity {
    val name: String
    val indexKey: String?
}

/**
 * A reversed, writable view over [items] (what ReversedListIterator walks): index i of the view is
 * index size - 1 - i of the list, and changes go through to it.
 */
internal class ReversedList<T>(val items: MutableList<T>) : AbstractMutableList<T>() {
    override val size: Int get() = items.size

    override fun get(index: Int): T = items[reverseElementIndex(index)]

    override fun set(index: Int, element: T): T = items.set(reverseElementIndex(index), element)

    override fun add(index: Int, element: T) {
        items.add(index.reverseIteratorIndex(this), element)
    }

    override fun removeAt(index: Int): T = items.removeAt(reverseElementIndex(index))

    override fun clear() = items.clear()

    override fun listIterator(index: Int): MutableListIterator<T> {
        @Suppress("UNCHECKED_CAST")
        return ReversedListIterator(this as ReversedList<Any?>, index) as MutableListIterator<T>
    }

    override fun iterator(): MutableIterator<T> = listIterator(0)

    private fun reverseElementIndex(index: Int): Int {
        if (index !in 0 until size) throw IndexOutOfBoundsException("Element index $index must be in range [0, ${size - 1}].")
        return size - 1 - index
    }
}

/** The underlying list's position for a cursor [this] (0..size) of the reversed view [list]. */
internal fun Int.reverseIteratorIndex(list: ReversedList<*>): Int {
    if (this !in 0..list.size) throw IndexOutOfBoundsException("Position index $this must be in range [0, ${list.size}].")
    return list.size - this
}
