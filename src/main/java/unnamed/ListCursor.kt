/*
 * Walks and edits a MutableList in place from a start position, using an index convention chosen
 * by mode. In mode 0, index holds the position of the element last returned, so it starts at the
 * start minus one. In mode 1, it holds the position of the next element. afterNext records whether
 * next ran more recently than previous; only mode 1's set reads it.
 */
package unnamed

class ListCursor<T>(
    val list: MutableList<T>,
    var index: Int,
    val mode: Int
) : MutableListIterator<T> {
    private var afterNext = false

    init {
        // For example, in mode 0 with [a, b, c] and start 0, index becomes -1, so the first next()
        // pre-increments to 0 and returns a.
        if (mode != 1) index--
    }

    override fun hasNext(): Boolean {
        return when (mode) {
            0 -> index < list.size - 1
            else -> index < list.size
        }
    }

    override fun next(): T {
        afterNext = true
        return when (mode) {
            0 -> list[++index]
            else -> list[index++]
        }
    }

    override fun nextIndex(): Int {
        return when (mode) {
            0 -> index + 1
            else -> index
        }
    }

    override fun hasPrevious(): Boolean {
        return when (mode) {
            0 -> index >= 0
            else -> index > 0
        }
    }

    override fun previous(): T {
        afterNext = false
        return when (mode) {
            0 -> list[index--]
            else -> list[--index]
        }
    }

    override fun previousIndex(): Int {
        return when (mode) {
            0 -> index
            else -> index - 1
        }
    }

    override fun add(element: T) {
        when (mode) {
            0 -> list.add(++index, element)

            else -> {
                list.add(index, element)
                index++
            }
        }
    }

    override fun remove() {
        when (mode) {
            0 -> {
                // Mode 0 removes the element at index, then steps back so the following next()
                // returns the element that shifted into that slot.
                list.removeAt(index)
                index--
            }
            else -> list.removeAt(--index)
        }
    }

    override fun set(element: T) {
        when (mode) {
            0 -> list[index] = element
            else -> list[if (afterNext) index - 1 else index] = element
        }
    }
}
