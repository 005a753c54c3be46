package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn

/**
 * The author's stories screen (StoriesByAuthorFragment): the covers of the author that the screen's
 * "author" argument names, page by page; [refresh] loads them again from the first page.
 */
class AuthorViewModel(handle: SavedStateHandle) : ViewModel() {
    val author: String = handle.get<String>("author").orEmpty()

    private var source: AuthorStoriesSource? = null

    val stories: LiveData<PagingData<Any>> =
        Pager(PagingConfig(20)) { AuthorStoriesSource(author).also { source = it } }
            .flow.cachedIn(viewModelScope).asLiveData()

    fun refresh() {
        source?.invalidate()
    }
}

/**
 * The pages of one author's covers. The request that gave them (the older screen's) is not in the
 * tree and no API of this version lists an author's stories, so a load reports that as its error.
 */
class AuthorStoriesSource(val author: String) : PagingSource<Int, Any>() {
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> =
        LoadResult.Error(NotImplementedError("lost: the stories-by-author request"))
}
