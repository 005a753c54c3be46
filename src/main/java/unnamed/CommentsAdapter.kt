/*
 * Turns pages of Comment into list rows: each new row gets a CommentViewHolder on an inflated
 * item_comment, sharing the same row action and reply handler, and each position binds its
 * comment. CommentDiff lets paging match rows across pages by commentId.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

/**
 * The comments screen's list: its comments page by page, each row a CommentViewHolder
 * (item_comment) whose taps go to [rowAction] and [onReply].
 */
class CommentsAdapter(
    private val rowAction: CallbackWrapper,
    private val onReply: (Any?) -> Unit,
) : PagingDataAdapter<Comment, CommentViewHolder>(CommentDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder =
        CommentViewHolder(
            CommentCallbacks(rowAction, onReply),
            CommentItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        )

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // getItem also signals paging that this position was reached, which may start loading the
        // next page.
        holder.bind(holder.binding, getItem(position))
    }

    private object CommentDiff : DiffUtil.ItemCallback<Comment>() {
        /**
         * A matching commentId keeps the same row, so changed content updates in place.
         */
        override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean = oldItem.commentId == newItem.commentId

        /**
         * Only when this is false is the row bound again.
         */
        override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean = oldItem == newItem
    }
}
