package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.kodein.di.instance
import fenbenor.me.entities.Cover

/** The views of a paged list page: the list is the whole page. */
class PagedListBinding(val recyclerView: RecyclerView) {
    val root: View get() = recyclerView
}

/**
 * A catalog section's page of covers (the base of GridFragment): PageLoader's pages of the section
 * named by the "sectionId" argument, shown by [pagingAdapter] in the list that the subclass lays
 * out in [setupList]. A tap on a cover opens it.
 */
abstract class PagedListFragment : BaseFragmentParent(), CoverActionHandler {
    private val catalog: Catalog by instance()
    private val sharedData: SharedDataStore by instance()
    private val storyRouter: StoryRouter by instance()

    private var listBinding: PagedListBinding? = null

    /** The views while the fragment has its view. */
    val binding: PagedListBinding get() = requireNotNull(listBinding) { "$classTag has no view" }

    /** The section's pages, kept across views. */
    val pageLoader: PageLoader by lazy {
        ViewModelProvider(this, viewModelFactory { initializer { PageLoader(sectionId(), catalog, null) } })[PageLoader::class.java]
    }

    private var adapter: CoverPagingAdapter? = null

    /** The covers of the current view's list. */
    val pagingAdapter: CoverPagingAdapter
        get() = adapter ?: CoverPagingAdapter(this, sharedData).also { adapter = it }

    /** The adapter while the view exists. */
    val storiesAdapter: CoverPagingAdapter? get() = if (listBinding != null) adapter else null

    /** The footer's retry target while the view exists. */
    val controller: CoverPagingAdapter? get() = storiesAdapter

    /** The list's saved scroll state, put back once the list is ready. */
    var pendingState: Parcelable? = null

    /** The section this page shows. */
    fun sectionId(): String = requireArguments().getString("sectionId") ?: ""

    /** Sets the list's adapter and layout; called once per view. */
    abstract fun setupList()

    /** Marks the list set up (or not); a ready list gets back its saved scroll state. */
    fun setListReady(ready: Boolean) {
        val list = listBinding?.recyclerView ?: return
        if (!ready) return
        ((list.layoutManager as? GridLayoutManager)?.spanSizeLookup as? GridSpanLookup)?.adapter = list.adapter
        // The empty-list row shows once the first load ends with no cover.
        val empty = (list.adapter as? ConcatAdapter)?.adapters?.firstOrNull { it is EmptyListAdapter } as EmptyListAdapter?
        if (empty != null) {
            val covers = pagingAdapter
            covers.addLoadStateListener { states ->
                empty.isEmpty = states.refresh is LoadState.NotLoading && states.append.endOfPaginationReached && covers.itemCount == 0
            }
        }
        pendingState?.let { list.layoutManager?.onRestoreInstanceState(it) }
        pendingState = null
    }

    /** Scrolls the list back to its start. */
    fun resetList() {
        listBinding?.recyclerView?.scrollToPosition(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        listBinding = PagedListBinding(list)
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = null
        setupList()
        val covers = pagingAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pageLoader.pageFlow.collectLatest { covers.submitData(it) }
            }
        }
    }

    override fun onDestroyView() {
        pendingState = listBinding?.recyclerView?.layoutManager?.onSaveInstanceState()
        listBinding?.recyclerView?.adapter = null
        adapter = null
        listBinding = null
        super.onDestroyView()
    }

    override fun onCoverClick(cover: Cover, position: Int) {
        storyRouter.openCover(cover, null)
    }

    override fun onMenuButtonClick(cover: Cover, position: Int) {
        val activity = mainActivity ?: return
        val anchor = listBinding?.recyclerView?.findViewHolderForLayoutPosition(position)?.itemView ?: return
        // The menu's like and read later answer the cover's new marks; the download's end answers none.
        DotsMenuHelper(activity).showMenu(cover, anchor, position, false) { index: Int, marks: Map<*, *>? ->
            if (marks != null) storiesAdapter?.updateMarks(index, marks)
        }
    }
}
