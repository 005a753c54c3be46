package unnamed

/*
 * Names that the files use, joined to the library classes they stand for.
 */

/** Kotlin's Random, the base of SerializableDelegate (a copy of Random.Default, which hands every draw to Default). */
typealias RandomBase = kotlin.random.Random

/** Kotlin's AbstractCollection, the base of ReadOnlyList (a copy of kotlin's AbstractList). */
typealias ReadOnlyCollection<E> = kotlin.collections.AbstractCollection<E>

/**
 * ReadOnlyList's iterator (kotlin's AbstractList's private IteratorImpl and ListIteratorImpl, in one):
 * walks [list] by index through its get, starting before [index].
 */
class ReadOnlyListIteratorImpl<E>(private val list: List<E>, index: Int) : ListIterator<E> {
    /** The index of the element that next() returns. */
    private var index = index

    init {
        if (index < 0 || index > list.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${list.size}")
        }
    }

    override fun hasNext(): Boolean = index < list.size

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        return list[index++]
    }

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        return list[--index]
    }

    override fun previousIndex(): Int = index - 1
}

/**
 * ReadOnlyList's subList (kotlin's AbstractList's private SubList): a view of [list] from [fromIndex]
 * (inclusive) to toIndex (exclusive) that reads through to it.
 */
class ReadOnlySubList<E>(private val list: ReadOnlyList<E>, private val fromIndex: Int, toIndex: Int) :
    ReadOnlyList<E>(), RandomAccess {
    private val _size: Int

    init {
        if (fromIndex < 0 || toIndex > list.size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: ${list.size}")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
        _size = toIndex - fromIndex
    }

    override fun get(index: Int): E {
        if (index < 0 || index >= _size) {
            throw IndexOutOfBoundsException("index: $index, size: $_size")
        }
        return list[fromIndex + index]
    }

    override val size: Int get() = _size
}
