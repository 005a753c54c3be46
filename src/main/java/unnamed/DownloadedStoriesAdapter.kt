/*
 * A RecyclerView adapter whose position 0 is always a loading row, followed by the covers held in
 * an AsyncListDiffer. The differ counts from 0 while the adapter has that extra leading row, so
 * every diff callback and every bind shifts the index by one. Cover taps come back through
 * CoverActionHandler and reach onCoverClick only while hasPremium is true. The cards' menu button
 * is hidden, and its handler does nothing.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.entities.Cover

/**
 * The downloaded stories as catalog cards (item_catalog, CoverViewHolder) [coverHeight] high,
 * under a loading row shown while [isLoading]. A tap on a card runs [onCoverClick] while the user
 * has premium (downloads are a premium feature).
 */
class DownloadedStoriesAdapter(
    private val coverHeight: Int,
    private val sharedData: SharedData,
    private val onCoverClick: (Cover) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoverActionHandler {

    /** The covers; its changes reach the list one row down, under the loading row. */
    val differ = AsyncListDiffer(
        object : ListUpdateCallback {
            // Differ index 0 is adapter position 1. For example, inserting 2 covers at differ
            // position 3 notifies adapter positions 4 and 5.
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + 1, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + 1, count)
            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + 1, toPosition + 1)
            override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + 1, count, payload)
        },
        AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<Cover>() {
            // Identity is the storyId and content is equals. A cover whose fields change but whose
            // storyId stays the same therefore arrives as onChanged, not as a removal plus an
            // insertion.
            override fun areItemsTheSame(oldItem: Cover, newItem: Cover) = oldItem.storyId == newItem.storyId
            override fun areContentsTheSame(oldItem: Cover, newItem: Cover) = oldItem == newItem
        }).build(),
    )

    /** Whether the loading row shows (above the covers). */
    var isLoading: Boolean = false

    /** The loading row while it is bound. */
    var loadingHolder: LoadingHolder? = null

    private var hasPremium = false

    fun setHasPremium(value: Boolean) {
        hasPremium = value
    }

    /**
     * The extra 1 is the loading row, so an empty cover list still gives a count of 1.
     */
    override fun getItemCount(): Int = differ.currentList.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_LOADING else TYPE_COVER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_LOADING) {
            val row = FrameLayout(parent.context)
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            row.addView(ProgressBar(parent.context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            // Remembers the most recently created loading holder in loadingHolder.
            return LoadingHolder(row).also { loadingHolder = it }
        }
        val binding = CoverBinding.inflate(parent)
        // The menu is hidden, so onMenuButtonClick, which does nothing, is never reached from
        // these cards.
        binding.menuButton.visibility = View.GONE
        return CoverViewHolder(this, binding, coverHeight, sharedData, false)
    }

    /**
     * Subtracting 1 undoes the leading row. For example, adapter position 1 binds cover 0 of the
     * differ's current list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LoadingHolder -> holder.bind(isLoading)
            is CoverViewHolder -> holder.bindCover(differ.currentList[position - 1], position - 1)
        }
    }

    /**
     * The position is ignored, and without premium the tap is dropped with no feedback.
     */
    override fun onCoverClick(cover: Cover, position: Int) {
        if (hasPremium) onCoverClick.invoke(cover)
    }

    override fun onMenuButtonClick(cover: Cover, position: Int) {}

    /** The loading row: its spinner shows while loading. */
    class LoadingHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Setting isLoading does not notify the adapter, so the row only changes when position 0
         * is bound again.
         */
        fun bind(loading: Boolean) {
            itemView.visibility = if (loading) View.VISIBLE else View.GONE
            // Setting the height to 0 as well as GONE keeps the hidden row from taking space.
            // Assigning layoutParams back makes the view lay itself out again.
            itemView.layoutParams = itemView.layoutParams.apply { height = if (loading) ViewGroup.LayoutParams.WRAP_CONTENT else 0 }
        }
    }

    private companion object {
        /**
         * Cover rows use type 0 and the single loading row uses type 1, chosen in getItemViewType.
         */
        const val TYPE_LOADING = 1
        const val TYPE_COVER = 0
    }
}
