/*
 * Wraps a source, a count and an IndexedKey range as an iterable container. Equality and hashing
 * use exactly those three values, and each iterator() call builds a new ItemSequenceIterator over
 * them.
 */
package unnamed

class ItemSequence(
    val source: ItemSource,
    val count: Int,
    limit: ItemLimit,
    val range: IndexedKey
) : ItemContainer, Iterable<Any?> {

    override fun equals(obj: Any?): Boolean {
        if (obj is ItemSequence) {
            val seq = obj
            return seq.count == count && seq.source == source && seq.range == range
        }
        return false
    }

    override fun hashCode(): Int {
        return (count * 31 + source.hashCode()) * 31 + range.hashCode()
    }

    override fun iterator(): Iterator<Any?> {
        return ItemSequenceIterator(source, count, null, range)
    }
}
