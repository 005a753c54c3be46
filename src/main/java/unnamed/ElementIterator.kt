/*
 * Walks an IndexedMap's keys or values, or an IndexedSet's elements, by position. next reads the
 * element at index and then advances. remove steps index back and deletes that position from the
 * source, then shrinks size, so iteration goes on with the element that moved into the freed slot.
 * The equals flag allows one remove per next.
 */
package unnamed

class ElementIterator(
    var size: Int,
) : MutableIterator<Any?> {
    var index = 0
    var equals = false

    // 0 and 1 read from an IndexedMap through different accessors, 2 reads an IndexedSet.
    var kind: Int = 0
    var source: Any? = null

    override fun hasNext(): Boolean = index < size

    override fun next(): Any? =
        if (hasNext()) {
            val element =
                when (kind) {
                    0 -> (source as IndexedMap).keyAt(index)
                    1 -> (source as IndexedMap).valueAt(index)
                    else -> (source as IndexedSet).elements[index]
                }

            index++
            equals = true
            element
        } else {
            IteratorChecks.failNoSuchElement()
            null
        }

    override fun remove() {
        if (!equals) {
            Log2.Checks.failState("Call next() before removing an element.")
            return
        }

        index--
        when (kind) {
            0 -> (source as IndexedMap).removeAt(index)
            1 -> (source as IndexedMap).removeAt(index)
            else -> (source as IndexedSet).removeAt(index)
        }
        size--
        equals = false
    }

    /**
     * size is read only once, here. If the source shrinks other than through remove(), hasNext no
     * longer matches the source.
     */
    constructor(map: IndexedMap, kind: Int) : this(map.size) {
        this.kind = kind
        this.source = map
    }

    constructor(set: IndexedSet) : this(set.size) {
        kind = 2
        source = set
    }
}
