/*
 * Presents list.items in reverse order. next and previous are swapped onto the underlying
 * iterator, and indices are mirrored as size minus one minus the index.
 */
package unnamed

internal class ReversedListIterator(
    private val list: ReversedList<Any?>,
    index: Int
) : MutableListIterator<Any?> {
    private val iterator = list.items.listIterator(index.reverseIteratorIndex(list))

    override fun add(element: Any?) {
        iterator.add(element)
        // Stepping back after add places the new element before the reversed cursor. The next
        // previous() returns it, and next() is unaffected.
        iterator.previous()
    }

    override fun hasNext(): Boolean = iterator.hasPrevious()

    override fun hasPrevious(): Boolean = iterator.hasNext()

    override fun next(): Any? {
        return iterator.previous()
    }

    /**
     * For example, in a list of 5 where the underlying previousIndex is 3, the reversed nextIndex
     * is 1.
     */
    override fun nextIndex(): Int = list.size - 1 - iterator.previousIndex()

    override fun previous(): Any? {
        return iterator.next()
    }

    override fun previousIndex(): Int = list.size - 1 - iterator.nextIndex()

    override fun remove() {
        iterator.remove()
    }

    override fun set(element: Any?) {
        iterator.set(element)
    }
}
