package unnamed

/** How a paged list loads (what PagingState keeps): the number of items a page brings. */
data class PagingConfig(val pageSize: Int)
