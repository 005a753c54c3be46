/*
 * A footer row for a paged RecyclerView list. It shows one row while the append state is Loading
 * or Error and none otherwise, and switches between a spinner and a retry button by that state.
 * withFooter keeps the footer's state in step with the paging adapter's load states and joins both
 * adapters in one ConcatAdapter that shares view types.
 */
package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The row under a paged list: a spinner while the next page loads, a retry button (running
 * [retry]) when it failed, nothing otherwise.
 */
@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class FooterAdapter(private val retry: kotlin.jvm.functions.Function0<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var loadState: LoadState = LoadState.NotLoading(false)
        set(value) {
            // An equal state returns early and sends no notification. Otherwise, whether the row
            // showed before and shows now picks the notification: Loading to Error keeps the row
            // and only changes it, Error to NotLoading removes it, and NotLoading to Loading
            // inserts it.
            if (field == value) return
            val had = shows(field)
            val has = shows(value)
            field = value
            when {
                had && has -> notifyItemChanged(0)
                had -> notifyItemRemoved(0)
                has -> notifyItemInserted(0)
            }
        }

    private fun shows(state: LoadState) = state is LoadState.Loading || state is LoadState.Error

    /**
     * The count is only 0 or 1, so the row is always at position 0.
     */
    override fun getItemCount(): Int = if (shows(loadState)) 1 else 0

    override fun getItemViewType(position: Int): Int = VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = FrameLayout(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val center = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        row.addView(ProgressBar(parent.context), center)
        val button = Button(parent.context)
        button.text = "\u21bb"
        button.setOnClickListener { retry.invoke() }
        row.addView(button, FrameLayout.LayoutParams(center))
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as FrameLayout
        val error = loadState is LoadState.Error
        // Child 0 is the spinner and child 1 the retry button, in the order onCreateViewHolder
        // adds them.
        row.getChildAt(0).visibility = if (error) android.view.View.GONE else android.view.View.VISIBLE
        row.getChildAt(1).visibility = if (error) android.view.View.VISIBLE else android.view.View.GONE
    }

    companion object {
        /** A full-width row (GridSpanLookup). */
        const val VIEW_TYPE = 0x7e000002
    }
}

/** This list followed by [footer], which follows the list's append state. */
fun PagingDataAdapter<*, *>.withFooter(footer: FooterAdapter): ConcatAdapter {
    // The footer follows only the append state, not refresh or prepend.
    addLoadStateListener { footer.loadState = it.append }
    // With isolation off, ConcatAdapter treats equal view types as the same layout, so VIEW_TYPE
    // must differ from every view type the list itself uses.
    return ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), this, footer)
}
