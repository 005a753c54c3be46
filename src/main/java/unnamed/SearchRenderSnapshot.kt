/*
 * Records one search render, pairing its request data and result with an analytics snapshot, and
 * checks when it is built that the two agree.
 */
package unnamed

import fenbenor.me.entities.search.SearchFilters

data class SearchRenderSnapshot(
    val renderId: Long,
    val identityEpoch: Long,
    val identity: SearchQuery,
    val requestContext: SearchRequestBuilder,
    val submittedText: String,
    val query: String?,
    val filters: SearchFilters,
    val source: SearchSource,
    val result: SearchResult,
    val analytics: ResultAnalyticsSnapshot,
) {
    /**
     * Each failed require throws IllegalArgumentException with its message, so a renderId of -1,
     * or a query that differs from analytics.query, prevents construction.
     */
    init {
        require(renderId >= 0) { "renderId must not be negative" }
        require(identityEpoch >= 0) { "identityEpoch must not be negative" }
        require(requestContext.session == analytics.session) { "request and analytics snapshots must use one session" }
        require(query == analytics.query) { "request and analytics query must match" }
        require(source == analytics.source) { "request and analytics source must match" }
    }
}
