package unnamed

import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.R

/**
 * Follows the comments list's data (kind 1): the first data starts the postponed enter transition,
 * and comments inserted at the top (a new one posted) scroll the list back to the top.
 */
@Suppress("UNUSED_PARAMETER")
class CommentsDataObserver(private val fragment: CommentsFragment, kind: Int) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        fragment.startPostponedEnterTransition()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        fragment.startPostponedEnterTransition()
        if (positionStart == 0) {
            fragment.view?.findViewById<RecyclerView>(R.id.list)?.scrollToPosition(0)
        }
    }
}
