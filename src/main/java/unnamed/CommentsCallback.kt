package unnamed

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.FlowCollector
import fenbenor.me.R

/**
 * The comments screen's callbacks, by kind: 0 hears the nickname (an empty one opens the nickname
 * field, a known one shows it as the label), 1 a posted comment's status (the comment field
 * empties), 2 a reply to a comment (the comment field starts with its author's nickname), 3 the
 * list's load states (the spinner while it loads, the retry button when it failed, whose tap loads
 * the list again, the empty text when nothing is there).
 */
class CommentsCallback(private val fragment: CommentsFragment, private val kind: Int) : (Any?) -> Unit, FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        val view = fragment.view ?: return
        when (kind) {
            0 -> {
                val nickname = value as String
                fragment.setNicknameState(nickname, nickname.isEmpty())
            }
            1 -> view.findViewById<EditText>(R.id.text_input_comment)?.text?.clear()
            2 -> {
                val comment = value as Comment
                val nickname = comment.nickname ?: fragment.getString(R.string.comments_anonymousNickname)
                view.findViewById<EditText>(R.id.text_input_comment)?.apply {
                    setText("$nickname, ")
                    setSelection(text.length)
                    requestFocus()
                }
            }
            else -> {
                val refresh = (value as CombinedLoadStates).refresh
                val isEmpty = (view.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0) == 0
                view.findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
                    if (refresh is LoadState.Loading) View.VISIBLE else View.GONE
                view.findViewById<TextView>(R.id.retry_button)?.apply {
                    visibility = if (refresh is LoadState.Error) View.VISIBLE else View.GONE
                    setOnClickListener { (view.findViewById<RecyclerView>(R.id.list)?.adapter as? CommentsAdapter)?.retry() }
                }
                view.findViewById<TextView>(R.id.empty_list)?.visibility =
                    if (refresh is LoadState.NotLoading && isEmpty) View.VISIBLE else View.GONE
            }
        }
    }
}
