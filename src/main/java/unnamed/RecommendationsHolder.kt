package unnamed

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.presentation.fragments.main.SearchFragment

/**
 * The search list's holder of the recommendations row: a horizontal list of covers with its own
 * adapter. [source] and [onItemAction] are what SearchRowAdapter hands every recommendations row
 * (the fragment's keyboard hiding and its check that a row's search identity is current): the
 * keyboard is hidden when the row is scrolled, and a tapped cover of the current search opens, as
 * the search screen's router opens a cover (SearchCoverCallback).
 */
class RecommendationsHolder(
    @JvmField val binding: RecommendationsBinding,
    source: Function0<*>?,
    onItemAction: Function1<*, *>?,
) : RecyclerView.ViewHolder(binding.root) {
    @JvmField
    val adapter: ListAdapter<RecommendationItem, *> = SearchRecommendationsAdapter { item ->
        @Suppress("UNCHECKED_CAST")
        if ((onItemAction as Function1<Long, Any?>?)?.invoke(item.generationId) == true) {
            FragmentManager.findFragment<SearchFragment>(binding.root).searchViewModel.router?.openCover(item.cover, null)
        }
    }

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
