package unnamed

import android.graphics.Rect

/** Kind 6: keeps the visible rows whose screen rect meets the reference rect [target]. */
class SearchDataSource(private val target: Any?, private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = Rect.intersects(target as Rect, (item as VisibleItem).rect)
}
