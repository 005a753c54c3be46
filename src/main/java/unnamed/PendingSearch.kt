package unnamed

/**
 * The suggestion request whose list is on screen: its request id, the query and the keys of the
 * suggestions it showed (their impressions are batched from these).
 */
data class PendingSearch(val requestId: Long, val query: String, val keys: List<SuggestionKey>)
