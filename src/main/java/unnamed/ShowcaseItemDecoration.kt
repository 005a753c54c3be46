package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The showcase list's spacing (the author's stories screen adds it): [marginBetweenRows] above each row but the
 * first, and [bottomMargin] below the last one.
 */
class ShowcaseItemDecoration(private val marginBetweenRows: Int, private val bottomMargin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // In a grid a row holds spanCount items; a plain list has one per row.
        val perRow = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val row = position / perRow
        val lastRow = (state.itemCount - 1) / perRow
        outRect.top = if (row > 0) marginBetweenRows else 0
        outRect.bottom = if (row == lastRow) bottomMargin else 0
    }
}
