package adapters

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.entities.Cover
import fenbenor.me.framework.Shelve
import unnamed.CoverActionHandler
import unnamed.CoverBinding
import unnamed.CoverViewHolder
import unnamed.SharedDataStore
import unnamed.isTablet

/**
 * The recommendations grid: the covers of its genre sections as catalog cards [itemHeight] px high
 * (two columns, three on a tablet); a tapped card calls [onCoverClick] with the cover and its
 * section's id. [pendingRunnable] is a callback posted on [handler], removed with the view.
 */
class RecommendAdapter(
    private val itemHeight: Int,
    private val sharedData: SharedDataStore,
    private val onCoverClick: (Cover, String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoverActionHandler {
    @JvmField
    var pendingRunnable: Runnable? = null

    @JvmField
    var handler: Handler? = null

    /** Each cover shown, with the id of its section. */
    private var items: List<Pair<String, Cover>> = emptyList()

    /** Shows the covers of [genres] in place of the current ones. */
    fun submitGenres(genres: List<Shelve>?) {
        items = genres.orEmpty().flatMap { section -> section.covers.map { section.id to it } }
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, if (recyclerView.context.isTablet()) 3 else 2)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CoverBinding.inflate(parent)
        binding.menuButton.visibility = View.GONE
        return CoverViewHolder(this, binding, itemHeight, sharedData, false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CoverViewHolder).bindCover(items[position].second, position)
    }

    override fun onCoverClick(cover: Cover, position: Int) {
        onCoverClick(cover, items[position].first)
    }

    override fun onMenuButtonClick(cover: Cover, position: Int) = Unit
}
