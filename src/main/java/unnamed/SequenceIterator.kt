/*
 * Iterates an element or an entry collection through a yielding iterator. That iterator is built
 * from an iteration object that receives this iterator, and remove deletes the recorded position
 * from the matching collection.
 */
package unnamed

class SequenceIterator : MutableIterator<Any?> {

    val kind: Int
    val owner: Any
    var lastReturnedIndex = -1
    val coroutineIterator: YieldingIterator

    constructor(collection: ElementCollection) {
        kind = 0
        owner = collection
        coroutineIterator = YieldingIterators.build(ElementIteration(collection, this, null))
    }

    constructor(collection: EntryCollection) {
        kind = 1
        owner = collection
        coroutineIterator = YieldingIterators.build(EntryIteration(collection, this, null))
    }

    override fun hasNext(): Boolean {
        return coroutineIterator.hasNext()
    }

    override fun next(): Any? {
        return coroutineIterator.next()
    }

    override fun remove() {
        // Does nothing when no position is recorded; resetting to -1 afterwards makes a second
        // remove a no-op until a new index is recorded.
        if (lastReturnedIndex == -1) {
            return
        }
        when (kind) {
            0 -> (owner as ElementCollection).elements.removeElementAt(lastReturnedIndex)
            else -> (owner as EntryCollection).entries.removeEntryAt(lastReturnedIndex)
        }
        lastReturnedIndex = -1
    }

}
