package unnamed

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.entities.Cover

/**
 * The covers of a section's pages as catalog cards (item_catalog, CoverViewHolder); a card is
 * 1.43 times as high as the column is wide. Taps go to [listener].
 */
class CoverPagingAdapter(
    private val listener: CoverActionHandler,
    private val sharedData: SharedDataStore,
) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(CoverDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createCoverCard(parent, listener, sharedData)

    /** The covers' marks (like, read later) changed since their page loaded, by story id. */
    private val marks = mutableMapOf<String?, Map<*, *>>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cover = getItem(position) as Cover?
        (holder as CoverViewHolder).bindCover(cover?.let { c -> marks[c.storyId]?.let { CoverUpdater.applyUpdates(c, listOf(it)) } ?: c }, position)
    }

    /** Shows the cover at [position] with its new [changed] marks. */
    fun updateMarks(position: Int, changed: Map<*, *>) {
        marks[(getItem(position) as? Cover ?: return).storyId] = changed
        notifyItemChanged(position)
    }

    /** Retries the failed page (the footer's retry button). */
    fun release() = retry()

    /** Loads the section again from its first page. */
    fun reset() = refresh()

    internal object CoverDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is Cover && newItem is Cover) oldItem.storyId == newItem.storyId else oldItem == newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}

/** A catalog card (item_catalog) for [parent]'s column: 1.43 times as high as the column is wide. */
internal fun createCoverCard(parent: ViewGroup, listener: CoverActionHandler, sharedData: SharedDataStore): CoverViewHolder {
    val binding = CoverBinding.inflate(parent)
    val columns = (parent as? RecyclerView)?.layoutManager.let { it as? androidx.recyclerview.widget.GridLayoutManager }?.spanCount ?: 1
    val width = if (parent.width > 0) parent.width / columns else parent.resources.displayMetrics.widthPixels / columns
    return CoverViewHolder(listener, binding, (width * 1.43).toInt(), sharedData, true)
}
