/*
 * Shows recommendation covers with their titles in a diffed list. Diff decides which rows are kept
 * or rebound, onBindViewHolder fills each row through SearchRowFormatter.bindCover, and a tap
 * hands the bound item to onClick.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.R
import unnamed.authflow.imageUrl

/** The covers of the search's recommendations row (item_search_recommendation): cover and title; a tap goes to [onClick]. */
class SearchRecommendationsAdapter(private val onClick: (RecommendationItem) -> Unit) :
    ListAdapter<RecommendationItem, SearchRecommendationsAdapter.Holder>(Diff) {

    /**
     * Views are looked up once per holder; the `!!` makes a layout missing any of these ids fail
     * when the holder is created.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.story_cover)!!
        val fallbackTitle: TextView = view.findViewById(R.id.search_item_fallback_title)!!
        val title: TextView = view.findViewById(R.id.story_title)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_recommendation, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val cover = item.cover
        // A null title becomes empty text, so a recycled row never keeps the previous item's
        // title.
        holder.title.text = cover.title.orEmpty()
        SearchRowFormatter.bindCover(holder.cover, holder.fallbackTitle, cover, cover.imageUrl)
        holder.itemView.setOnClickListener { onClick(item) }
    }

    private object Diff : DiffUtil.ItemCallback<RecommendationItem>() {
        /**
         * Index 2 of generation 1 and index 2 of generation 2 count as different items, so that
         * row is replaced rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: RecommendationItem, newItem: RecommendationItem): Boolean =
            oldItem.index == newItem.index && oldItem.generationId == newItem.generationId

        /**
         * Equal items are left as they are, without a rebind.
         */
        override fun areContentsTheSame(oldItem: RecommendationItem, newItem: RecommendationItem): Boolean = oldItem == newItem
    }
}
