/*
 * Steps through a GroupTable's entries from index up to limit, reporting concurrent modification
 * through GroupTableChecks if a writer is active at creation or modCount changes later.
 */
package unnamed

class IndexIterator(
    val owner: GroupTable,
    var index: Int,
    val limit: Int
) : Iterator<GroupEntry> {

    /** Snapshot of the owner's modification counter at iterator creation. */
    val expectedModCount: Int = owner.modCount

    init {
        if (owner.writerActive) GroupTableChecks.concurrentModification()
    }

    override fun hasNext(): Boolean = index < limit

    override fun next(): GroupEntry {
        if (owner.modCount != expectedModCount) GroupTableChecks.concurrentModification()
        val current = index
        // Each group spans five ints and offset 3 holds the step, so from index 2 the iterator
        // advances by groups[13].
        index = current + owner.groups[current * 5 + 3]
        return GroupEntry(owner, current, expectedModCount)
    }
}
