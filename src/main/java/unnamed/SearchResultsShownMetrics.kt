package unnamed

/**
 * What the "results shown" metrics report about one result page (SearchViewModel.buildSearchState):
 * its render epoch (the token the tracker knows it by), the query, where the search started, the
 * session, the server's submit id, the filter parameters, the section counts, whether a top hit
 * was shown, and which counts match the server's positional totals.
 */
data class SearchResultsShownMetrics(
    val requestToken: Long,
    val query: String,
    val source: Any?,
    val sessionId: String,
    val submitId: String,
    val filters: Map<String, String>,
    val counts: SectionCounts,
    val hadTopHit: Boolean,
    val flags: PositionFlags,
)
