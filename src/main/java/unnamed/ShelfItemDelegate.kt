package unnamed

import android.view.View
import fenbenor.me.entities.Cover

/**
 * How the covers of a recommendations shelf are shown: catalog cards [width] px wide (1.43 times
 * as high), [onItemClick] on a tap (the cover and its position in the shelf), [onDotsMenuClick]
 * on a card's menu button, shown where [shouldShowDotsMenu] says. Each shelf row gets its own
 * adapter from it ([createAdapter]).
 */
class ShelfItemDelegate(
    val width: Int,
    val sharedData: SharedDataStore,
    val onItemClick: (Cover, Int) -> Unit,
    val onDotsMenuClick: (Cover, View) -> Unit,
    val shouldShowDotsMenu: (Cover) -> Boolean,
) {
    /** A new adapter for one shelf row. */
    fun createAdapter(): ShelfCoversAdapter = ShelfCoversAdapter(this)
}
