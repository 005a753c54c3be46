/*
 * Sets up the list as a grid, merging an empty-state adapter ahead of the paging adapter with its
 * footer, using 3 columns on large screens and 2 otherwise, then marks the list ready.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridFragment : PagedListFragment() {

    override fun setupList() {
        (binding.recyclerView as RecyclerView).run {
            val emptyListAdapter = EmptyListAdapter()
            val gridAdapter = pagingAdapter.withFooter(FooterAdapter(LambdaDispatcher(this@GridFragment, 1)))

            val footerAdapters = arrayOf(emptyListAdapter, gridAdapter)

            adapter = MergedAdapter(footerAdapters)

            val spanCount =if (isLargeScreen(context)) 3 else 2
            val manager = GridLayoutManager(this@GridFragment.context, spanCount)

            layoutManager = manager

            // The span lookup is built with the same column count as the layout manager.
            manager.spanSizeLookup  = GridSpanLookup(spanCount)
        }

        setListReady(true)
    }


    companion object {

        @JvmField
        val DEFAULT_MODE = 0
    }
}
