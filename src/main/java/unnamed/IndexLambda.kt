/*
 * Returns a value from the w67 holder picked by caseIndex: 0 derives an index from its items, 1
 * returns e_3.a(), 2 returns h().n, and any other value returns the holder itself.
 */
package unnamed

class IndexLambda(
    val listHolder: w67,
    val caseIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        if (caseIndex == 0) {
            // Index before the last visible item that is neither an ad nor the footer,
            // otherwise the first visible index.
            val items = listHolder.h().k
            // Iteration starts past the end and moves backwards; items with a = 5, then Ad, then
            // Footer give 4.
            val iterator = items.listIterator(items.size)
            var lastContentItem: k67? = null
            while (iterator.hasPrevious()) {
                val item = iterator.previous() as k67
                val key = (item as p67).g
                if (key != "Ad" && key != "Footer") {
                    lastContentItem = item
                    break
                }
            }
            val index = if (lastContentItem != null) (lastContentItem as p67).a - 1 else null
            // An empty list, or one holding only Ad and Footer keys, falls back to e_3.a(), which
            // is what case 1 returns.
            return index ?: listHolder.e_3.a()
        } else if (caseIndex == 1) {
            return listHolder.e_3.a()
        } else if (caseIndex == 2) {
            return listHolder.h().n
        }
        return listHolder
    }
}
