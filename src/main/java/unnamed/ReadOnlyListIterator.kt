/*
 * Walks the ModifierNode entries of list.vector between startIndex and endIndex in either
 * direction, without changing the list. The positions it reports are counted from startIndex.
 */
package unnamed

internal class ReadOnlyListIterator(
    private val list: ModifierNodeList,
    private var index: Int = 0,
    private val startIndex: Int = 0,
    private val endIndex: Int = list.vector.size
) : ListIterator<ModifierNode> {
    override fun hasNext(): Boolean {
        return index < endIndex
    }

    override fun hasPrevious(): Boolean {
        return index > startIndex
    }

    override fun next(): ModifierNode {
        return list.vector.get(index++) as ModifierNode
    }

    override fun nextIndex(): Int {
        // The result is relative to startIndex. For example, startIndex 2 and index 5 give 3, and
        // previousIndex then gives 2.
        return index - startIndex
    }

    override fun previous(): ModifierNode {
        return list.vector.get(--index) as ModifierNode
    }

    override fun previousIndex(): Int {
        return index - startIndex - 1
    }
}
