package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid's spans: a cover takes one column; the empty-list row and the footer take the whole
 * row of [spanCount] columns. [adapter] is the list's adapter, set once the list is ready.
 */
class GridSpanLookup(private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    var adapter: RecyclerView.Adapter<*>? = null

    override fun getSpanSize(position: Int): Int {
        val list = adapter ?: return 1
        if (position < 0 || position >= list.itemCount) return 1
        return when (list.getItemViewType(position)) {
            EmptyListAdapter.VIEW_TYPE, FooterAdapter.VIEW_TYPE -> spanCount
            else -> 1
        }
    }
}
