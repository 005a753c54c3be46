/*
 * Scrolls to an item in two passes: first to its start, then again by a fraction of the item's
 * size, read after that first scroll.
 */
package unnamed

import androidx.compose.runtime.State

class AnimatedIndexSuspendLambda(
    private val scroller: PageOwner,
    private val index: Int,
    private val stateHolder: State<ItemRecord?>,
    private val fraction: Float,
) {
    suspend fun run() {
        scroller.scrollToItem(index, 0)
        val item = stateHolder.value
        val offset = item?.let { (it as ItemKey).size * fraction } ?: 0f
        scroller.scrollToItem(index, offset.toInt())
    }
}
