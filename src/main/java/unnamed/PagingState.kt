/*
 * Holds a snapshot of loaded pages, anchor, config and leading placeholder count. It compares by
 * value over all four fields and can find the page that holds a presenter index.
 */
package unnamed

class PagingState<Key : Any, Value : Any>(
    val pages: List<Page<Key, Value>>,
    val anchorPosition: Int?,
    val config: PagingConfig,
    val leadingPlaceholderCount: Int
) {
    fun findPageForIndex(indexInPresenter: Int): Page<Key, Value>? {
        if (pages.none { it.data.isNotEmpty() }) return null
        var pageIndex = 0
        // Removes leading placeholders, then skips whole pages. For example, with 2 placeholders
        // and page sizes 3 and 4, index 6 becomes 4, skips page 0, and lands at offset 1 of page
        // 1.
        var firstIndexInPage = indexInPresenter - leadingPlaceholderCount

        while (pageIndex < pages.lastIndex && firstIndexInPage > pages[pageIndex].data.lastIndex) {
            firstIndexInPage -= pages[pageIndex].data.size
            pageIndex++
        }
        // Indexes that fall inside the leading placeholders resolve to the first page.
        if (firstIndexInPage < 0) return pages.first()

        // Indexes past the loaded data resolve to the last page, since the loop never moves beyond
        // it.
        return pages[pageIndex]
    }

    override fun equals(other: Any?): Boolean {
        return other is PagingState<*, *> &&
            pages == other.pages &&
            anchorPosition == other.anchorPosition &&
            config == other.config &&
            leadingPlaceholderCount == other.leadingPlaceholderCount
    }

    override fun hashCode(): Int {
        return pages.hashCode() +
            anchorPosition.hashCode() +
            config.hashCode() +
            leadingPlaceholderCount.hashCode()
    }

    override fun toString(): String =
        "PagingState(pages=$pages" +
            ", anchorPosition=$anchorPosition" +
            ", config=$config" +
            ", leadingPlaceholderCount=$leadingPlaceholderCount" +
            ")"
}
