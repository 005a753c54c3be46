/*
 * Pages catalog items for the Paging library, with page numbers starting at 1. For a
 * PagedCatalogSection, each page is requested from PageSource by its number. For a
 * FullCatalogSection, the whole list is loaded once and cached in pageItems, and twenty-item pages
 * are cut from it. load sets the previous and next keys from the page number and the item count,
 * and getRefreshKey turns them back into a page number near the anchor.
 */
package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.util.concurrent.CancellationException
import kotlin.math.min

class CatalogPagingSource(
    val api: PageSource,
    val source: CatalogQuery,
) : PagingSource<Int, Any>() {

    /**
     * Holds the cached full list for a FullCatalogSection. It is assigned only on the first load
     * and is reused, never cleared, by later loads on this instance.
     */
    var pageItems: List<*>? = null

    // Key of the page around the anchor position.
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        val anchor = state.anchorPosition ?: return null
        val closest = state.closestPageToPosition(anchor.toInt())
        val prevKey = closest?.prevKey
        // Example: if the closest page has prevKey 2, it is page 3, so refresh reloads page 3.
        // Page 1 has no prevKey, so its nextKey 2 minus 1 gives 1. With no page near the anchor,
        // the result is null.
        return when {
            prevKey != null -> prevKey + 1
            closest == null -> null
            else -> closest.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        // A null key means the initial load, which starts at page 1.
        val current: Int = params.key ?: 1
        // Keys below one are returned as an error result rather than thrown.
        if (current < 1) {
            return LoadResult.Error(IllegalArgumentException("Catalog page must start at one"))
        }

        try {
            val catalogItems: List<*> = when (source) {
                is PagedCatalogSection -> api.loadPage(current, source.id) as List<*>

                is FullCatalogSection -> pageItems ?: api.loadAll(source.id).also { loaded -> pageItems = loaded }
            }

            // The full list is loaded once and paged locally.
            val items: List<*> = if (source is FullCatalogSection) {
                // For example, page 3 with PageSize 20 covers indices 40 to 59. A start past the
                // end yields an empty list.
                val start = (current - 1) * PageSize
                when {
                    start >= catalogItems.size -> emptyList<Any>()
                    else -> catalogItems.subList(start, min(start + PageSize, catalogItems.size))
                }
            } else {
                catalogItems
            }

            // A page with 20 or more items implies there is another page, and a shorter page ends
            // paging. So a final remote page of exactly 20 items is followed by one more load that
            // returns empty. Int.MIN_VALUE is the Paging library's value for an item count that is
            // not known.
            @Suppress("UNCHECKED_CAST")
            return LoadResult.Page(
                items as List<Any>,
                if (current > 1) current - 1 else null,
                if (items.size >= PageSize) current + 1 else null,
                Int.MIN_VALUE,
                Int.MIN_VALUE,
            )
        } catch (cancelled: CancellationException) {
            // Cancellation is rethrown so that it propagates as coroutine cancellation. Any other
            // throwable becomes a LoadResult.Error page.
            throw cancelled
        } catch (error: Throwable) {
            return LoadResult.Error(error)
        }
    }

    private companion object {
        const val PageSize = 20
    }
}
