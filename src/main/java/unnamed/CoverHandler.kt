package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.R
import fenbenor.me.entities.Cover

/**
 * The author's stories as catalog cards (item_catalog, CoverViewHolder, as CoverPagingAdapter
 * shows a section); a tap on a card reports the cover's story id and the cover to [onCoverClick].
 */
class CoverHandler(private val onCoverClick: (String, Cover) -> Unit) :
    PagingDataAdapter<Any, RecyclerView.ViewHolder>(CoverDiff), CoverActionHandler {

    private var sharedData: SharedDataStore? = null

    override fun onCoverClick(cover: Cover, position: Int) {
        onCoverClick(cover.storyId.orEmpty(), cover)
    }

    override fun onMenuButtonClick(cover: Cover, position: Int) = Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_catalog, parent, false)
        fun <T : View> find(id: Int): T = view.findViewById<T>(id)!!
        val binding = CoverBinding(
            view, find<View>(R.id.cover_card), find<View>(R.id.menu_button), find<TextView>(R.id.release_date_text),
            find<View>(R.id.release_divider), find<TextView>(R.id.badge_text), find<ImageView>(R.id.badge_icon),
            find<ProgressBar>(R.id.progress), find<View>(R.id.info_layout), find<ImageView>(R.id.cover_image),
            find<ImageView>(R.id.cover_image_secondary), find<View>(R.id.placeholder),
        )
        val columns = (parent as? RecyclerView)?.layoutManager.let { it as? androidx.recyclerview.widget.GridLayoutManager }?.spanCount ?: 1
        val width = if (parent.width > 0) parent.width / columns else parent.resources.displayMetrics.widthPixels / columns
        val store = sharedData ?: SharedDataStore(parent.context).also { sharedData = it }
        return CoverViewHolder(this, binding, (width * 1.43).toInt(), store, true)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CoverViewHolder).bindCover(getItem(position) as Cover?, position)
    }

    private object CoverDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is Cover && newItem is Cover) oldItem.storyId == newItem.storyId else oldItem == newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
