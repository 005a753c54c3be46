/*
 * Returns a value from a PageOwner chosen by kind: the current index, the index before the last
 * item that is neither an ad nor the footer, the selected index, or the owner itself.
 */
package unnamed

class IndexLookupFunction(val owner: PageOwner, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                var firstVisible = owner.indexState.current()
                return firstVisible
            }

            1 -> {
                val list = owner.pageState().items
                val iterator = list.listIterator(list.size)
                // Last entry that is neither an ad nor the footer
                var found: ListEntry? = null
                while (iterator.hasPrevious()) {
                    val entry = iterator.previous() as ListEntry
                    if ((entry as ItemRecord).type != "Ad" && entry.type != "Footer") {
                        found = entry
                        break
                    }
                }
                // A last content item at position 5 gives 4; when no such item exists, the current
                // index from indexState is used.
                val index = if (found != null) (found as ItemRecord).position - 1 else null
                index ?: owner.indexState.current()
            }

            2 -> {
                var selectedIndex = owner.pageState().selectedIndex
                return selectedIndex
            }

            else -> owner
        }
    }
}
