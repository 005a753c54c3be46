package unnamed

/**
 * Read-only list whose equals and hashCode follow the List contract, so it compares equal to any
 * list with the same elements in order.
 */
abstract class ReadOnlyList<E> : ReadOnlyCollection<E>, List<E> {
    constructor() : super()

    /**
     * The Int argument is ignored; both constructors pass 0 to the parent.
     */
    constructor(i: Int) : super()

    /**
     * Compares this list with other list instance.
     *
     * Returns `true` if and only if [other] instance is a [List] of the same [size], and
     * contains equal elements in the same order in this list.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Any List can compare equal, not only this class.
        if (other !is List<*>) return false

        // Sizes are checked first, so otherIterator.next() never runs past the end.
        if (size == other.size) {
            val otherIterator = other.iterator()
            val iterator = iterator()
            while (iterator.hasNext()) {
                if (iterator.next() != otherIterator.next())
                    return false
            }
            return true
        }
        return false
    }

    /** Returns the hash code value for this list. */
    override fun hashCode(): Int {
        var hashCode = 1
        for (e in this)
            // Same formula as List.hashCode: an empty list gives 1, a list holding one null gives
            // 31.
            hashCode = 31 * hashCode + (e?.hashCode() ?: 0)
        return hashCode
    }

    /**
     * Returns the index of the first occurrence of the specified [element] in this list,
     * or -1 if the specified [element] is not contained in the list.
     */
    override fun indexOf(element: E): Int {
        var index = 0
        for (item in this) {
            // Compares with ==, so a null element finds the first null item.
            if (item == element) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Returns an iterator over the elements of this object.
     */
    override fun iterator(): Iterator<E> = ReadOnlyListIteratorImpl(this, 0)

    /**
     * Returns the index of the last occurrence of the specified [element] in this list,
     * or -1 if the specified [element] is not contained in the list.
     */
    override fun lastIndexOf(element: E): Int {
        // Starts past the last element and walks back; after previous(), nextIndex() is the index
        // just returned.
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            if (iterator.previous() == element) {
                return iterator.nextIndex()
            }
        }
        return -1
    }

    /**
     * Returns a list iterator over the elements of this list (in proper sequence).
     */
    override fun listIterator(): ListIterator<E> = ReadOnlyListIteratorImpl(this, 0)

    /**
     * Returns a list iterator over the elements of this list (in proper sequence),
     * starting at the specified [index].
     */
    override fun listIterator(index: Int): ListIterator<E> = ReadOnlyListIteratorImpl(this, index)

    /**
     * Returns the portion of this list between the specified [fromIndex] and [toIndex].
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<E> = ReadOnlySubList(this, fromIndex, toIndex)

    abstract override fun get(index: Int): E

    companion object {
        private const val maxArraySize = Int.MAX_VALUE - 8
    }
}
