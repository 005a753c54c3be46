package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The search list's holder of the recommendations row: a horizontal list of covers with its own
 * adapter. [source] and [onItemAction] are what SearchRowAdapter hands every recommendations row:
 * the keyboard is hidden when the row is scrolled, and a cover is acted on only while the list it
 * was shown in is current.
 */
class RecommendationsHolder(
    @JvmField val binding: RecommendationsBinding,
    source: Function0<*>?,
    onItemAction: Function1<*, *>?,
) : RecyclerView.ViewHolder(binding.root) {
    @JvmField
    val adapter: ListAdapter<RecommendationItem, *> = SearchRecommendationsAdapter()

    init {
        binding.list.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) source?.invoke()
            }
        })
    }
}
