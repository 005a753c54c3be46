package unnamed

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.entities.Cover

/**
 * The author's stories as catalog cards (item_catalog, CoverViewHolder, as CoverPagingAdapter
 * shows a section); a tap on a card reports the cover's story id and the cover to [onCoverClick].
 */
class CoverHandler(private val onCoverClick: (String, Cover) -> Unit) :
    PagingDataAdapter<Any, RecyclerView.ViewHolder>(CoverPagingAdapter.CoverDiff), CoverActionHandler {

    private var sharedData: SharedDataStore? = null

    override fun onCoverClick(cover: Cover, position: Int) {
        onCoverClick(cover.storyId.orEmpty(), cover)
    }

    override fun onMenuButtonClick(cover: Cover, position: Int) = Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createCoverCard(parent, this, sharedData ?: SharedDataStore(parent.context).also { sharedData = it })

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CoverViewHolder).bindCover(getItem(position) as Cover?, position)
    }
}
