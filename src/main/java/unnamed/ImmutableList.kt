package unnamed

/**
 * A read-only list whose update operations return a new list.
 */
abstract class ImmutableList<E> : BaseList<E>(0), List<E> {

    /**
     * Checks for the existence of the given element in this list.
     *
     * @param element The element to check for its existence in this list.
     * @return true if [indexOf] finds the element; returns false otherwise.
     */
    final override operator fun contains(element: E): Boolean {
        // Membership follows indexOf, so element equality is whatever indexOf uses.
        return indexOf(element) != -1
    }

    /**
     * Checks that all members of the [Collection] passed in are contained in this list.
     *
     * @return true if all elements contained by the given [Collection] are contained by
     * this [ImmutableList]; false otherwise.
     */
    final override fun containsAll(elements: Collection<E>): Boolean {
        // An empty collection gives true; each element runs its own indexOf search.
        return elements.all { contains(it) }
    }

    final override fun iterator(): Iterator<E> {
        // Both iterators start at index 0, so subclasses only supply listIterator(Int).
        return listIterator(0)
    }

    final override fun listIterator(): ListIterator<E> {
        return listIterator(0)
    }

    final override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        // Returns a view backed by this list rather than a copy.
        return SubListView(this, fromIndex, toIndex)
    }

    abstract fun builder(): ImmutableListBuilder<E>

    /**
     * Returns a new list built from this one with all the elements from `other` added.
     */
    fun copyPlusAll(other: Collection<E>): ImmutableList<E> {
        // The result starts from what builder() holds, then appends other in its iteration order.
        val builder = builder()
        builder.addAll(other)
        return builder.build()
    }

    abstract fun plusElement(item: ListElement): ImmutableList<E>

    abstract fun withoutElement(item: E): ImmutableList<E>

    abstract fun replaceAt(index: Int, item: E): ImmutableList<E>

    abstract fun removeAt(index: Int): ImmutableList<E>

    abstract fun insertAt(index: Int, item: E): ImmutableList<E>
}
