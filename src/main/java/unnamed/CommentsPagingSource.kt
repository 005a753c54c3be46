package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import fenbenor.me.core.AppError

/**
 * Loads the comments of one thread page by page; keys are item offsets.
 */
class CommentsPagingSource(
    val repository: CommentsRepository,
    val threadId: String,
    val filter: CommentsFilter,
    val totalCountProvider: () -> Int,
    val jumpToEndProvider: () -> Boolean
) : PagingSource<Int, Comment>() {

    /**
     * Refreshes around the anchor page, or at the tail when jumping to the end;
     * the offset never goes below zero.
     */
    override fun getRefreshKey(state: PagingState<Int, Comment>): Int? {
        val jumpToEnd = jumpToEndProvider()
        val totalCount = totalCountProvider()
        Logger3.debug("Comments", "CommentsPagingSource.getRefreshKey is called with jumpToEnd = $jumpToEnd and totalCommentsCount = $totalCount")

        val anchorIndex = state.anchorPosition
        val pageSize = state.config.pageSize
        Logger3.debug("Comments", "state.anchorPosition = $anchorIndex")
        val firstOffset =
            if (jumpToEnd) {
                // Example: total 45 and page size 20 gives 25; total 10 gives -10, clamped to 0
                // below.
                totalCount - pageSize
            } else if (anchorIndex != null) {
                val idx = anchorIndex
                // The neighbour keys give the anchor page's own offset.
                val prevKey = state.closestPageToPosition(idx)?.prevKey
                if (prevKey != null) {
                    prevKey
                } else {
                    state.closestPageToPosition(idx)?.nextKey?.minus(pageSize)
                }
            } else {
                null
            }

        return firstOffset?.let { if (it < 0) 0 else it }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Comment> {
        Logger3.debug("Comments", "CommentsPagingSource.load is called with params: $params")
        return try {
            // The first load has no key and starts at offset 0.
            // A prepend key is the end of the range to load, so the page ends where the next one starts.
            val key = params.key ?: 0
            val offset = if (params is LoadParams.Prepend) (key - params.loadSize).coerceAtLeast(0) else key
            val limit = if (params is LoadParams.Prepend) key - offset else params.loadSize
            val comments = repository.getComments(
                threadId,
                offset,
                limit,
                filter
            )
            makePage(comments, offset, limit)
        } catch (ex: AppError) {
            LoadResult.Error(ex)
        }
    }

    /**
     * Example: offset 10 with limit 20 gives prevKey 10 and nextKey 30. Fewer than limit items mean
     * there is no next page.
     */
    private fun makePage(loaded: List<Comment>, offset: Int, limit: Int): LoadResult.Page<Int, Comment> =
        LoadResult.Page(
            loaded,
            if (offset > 0) offset else null,
            if (loaded.size >= limit) offset + limit else null,
            LoadResult.Page.COUNT_UNDEFINED,
            LoadResult.Page.COUNT_UNDEFINED
        )
}
