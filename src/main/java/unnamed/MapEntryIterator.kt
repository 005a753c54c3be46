/*
 * Iterates in one of two modes fixed at construction. Mode 0 walks a ChainSource through a
 * FlatIterator with eight PairIterator slots, yields Map.Entry values and supports remove. Mode 1
 * walks an array and rejects remove.
 */
package unnamed

/**
 * Iterates either the entries of a [ChainSource] or the elements of an array.
 */
class MapEntryIterator : MutableIterator<Any?> {

    val delegate: Iterator<Any?>
    val mode: Int

    constructor(source: ChainSource) {
        this.mode = 0
        val slots = Array<PairSlot>(8, { PairIterator(this) })
        this.delegate = FlatIterator(source, slots) as Iterator<Any?>
    }

    constructor(values: Array<Any>) {
        this.mode = 1
        this.delegate = values.iterator()
    }

    override fun hasNext(): Boolean = when (mode) {
        // Mode 0 reads hasPending on the flat iterator rather than calling its hasNext.
        0 -> (delegate as FlatIterator).hasPending
        else -> delegate.hasNext()
    }

    override fun next(): Any? = when (mode) {
        0 -> (delegate as FlatIterator).next() as Map.Entry<*, *>
        else -> delegate.next()
    }

    override fun remove() = when (mode) {
        0 -> (delegate as FlatIterator).remove()
        else -> throw UnsupportedOperationException()
    }
}
