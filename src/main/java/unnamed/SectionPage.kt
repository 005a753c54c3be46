package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.CancellationException

/**
 * The pages of one showcase section, which PageLoader's pager reads: page 1 first (the recovered
 * page when there is one), then the next pages from the catalog, until a page comes back empty or
 * the section's [total] covers are loaded (a total of 0 means it is not known).
 */
class SectionPage(val loader: PageLoader, val total: Int) : PagingSource<Int, Any>() {
    private var loadedCount = 0

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val page = params.key ?: 1
        return try {
            @Suppress("UNCHECKED_CAST")
            val items = (loader.loadPage(page) ?: emptyList<Any>()).filterNotNull() as List<Any>
            loadedCount += items.size
            val done = items.isEmpty() || (total > 0 && loadedCount >= total)
            LoadResult.Page(items, if (page > 1) page - 1 else null, if (done) null else page + 1)
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: Throwable) {
            LoadResult.Error(error)
        }
    }
}
