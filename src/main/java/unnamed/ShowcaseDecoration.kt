package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The spacing of a shelf row's covers: [marginBetween] between covers and before the first,
 * [marginBottom] below each; on a wide screen ([isFreeWidth]) the last cover gets the same space
 * after it. [reversed] swaps start and end.
 */
class ShowcaseDecoration(
    private val marginBetween: Int,
    private val marginBottom: Int,
    private val isFreeWidth: Boolean,
    private val reversed: Boolean,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = position == state.itemCount - 1
        val start = marginBetween
        val end = if (last && isFreeWidth) marginBetween else 0
        outRect.left = if (reversed) end else start
        outRect.right = if (reversed) start else end
        outRect.bottom = marginBottom
    }
}
