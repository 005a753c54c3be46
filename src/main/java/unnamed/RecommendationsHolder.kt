package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The search list's holder of the recommendations row: a horizontal list of covers with its own
 * adapter. [source] and [onItemAction] are what SearchRowAdapter hands every recommendations row
 * (the fragment's keyboard hiding and its check that a row's search identity is current): the
 * keyboard is hidden when the row is scrolled. A cover's tap is lost (none of the adapter's
 * callbacks opens a recommended cover), so the check is not used.
 */
class RecommendationsHolder(
    @JvmField val binding: RecommendationsBinding,
    source: Function0<*>?,
    @Suppress("UNUSED_PARAMETER") onItemAction: Function1<*, *>?,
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
