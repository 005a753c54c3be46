package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A comment row's replies toggle (kind 1, the "N ответов" text): a tap shows the comment's replies
 * under it, each as a comment row bound by [holder], and a second tap hides them again.
 */
class RepliesToggleListener(
    private val binding: CommentItemBinding,
    private val comment: Comment,
    private val holder: CommentViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val layout = binding.repliesLayout as ViewGroup
        if (layout.childCount > 0) {
            layout.removeAllViews()
            return
        }
        val inflater = LayoutInflater.from(layout.context)
        for (reply in comment.replies.orEmpty()) {
            val replyBinding = CommentItemBinding.inflate(inflater, layout)
            holder.bind(replyBinding, reply)
            layout.addView(replyBinding.root)
        }
    }
}
