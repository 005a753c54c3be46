/*
 * Iterator bound to a GroupTable element and a GroupPath. It snapshots the table's modification
 * count at construction and starts its index at 0.
 */
package unnamed

class ReadOnlyIterator(
    private val collection: GroupTable,
    private val element: Int,
    source: GroupSourceInfo,
    private val path: GroupPath,
) : Iterator<Any> {

    private val expectedCount = collection.modificationCount
    private var index = 0

    override fun hasNext(): Boolean = throw NullPointerException()

    override fun next(): Any = throw NullPointerException()
}
