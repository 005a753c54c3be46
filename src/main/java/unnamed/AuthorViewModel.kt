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
import com.google.gson.Gson
import fenbenor.me.entities.Page
import fenbenor.me.framework.CatalogRepository
import fenbenor.me.services.PropertiesMapper
import kotlin.coroutines.cancellation.CancellationException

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
 * The pages of one author's covers, asked of the backend's catalog function as a section's pages are, with the
 * author in place of the section; the covers hidden by the artwork setting are dropped. An empty page is the last.
 */
class AuthorStoriesSource(val author: String) : PagingSource<Int, Any>() {
    private val jsonParser = createJsonCodec { ignoreUnknownKeys = true }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val page = params.key ?: 1
        return try {
            val token: String = ServiceCompanion.fetchToken()
            val parameters = PropertiesMapper.toPropertyMap(ServiceCompanion.getProperties())
            val response = CatalogApi().getAuthorPage(author, page, token, parameters)
            // The answer is the one-element list that a section's page comes in.
            val json = Gson().toJson((response as? List<*>)?.firstOrNull())
            val covers = jsonParser.decode(json, Page.serializer()).covers.orEmpty()
            LoadResult.Page(
                CatalogRepository.filterCovers(covers),
                if (page > 1) page - 1 else null,
                if (covers.isEmpty()) null else page + 1,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
