/*
 * Holds one search request's identity, texts, filters and source together.
 */
package unnamed

import fenbenor.me.entities.search.SearchFilters

data class FullSearchDraft(
    val identity: SearchIdentity,
    val submittedText: String,
    val query: String,
    val filters: SearchFilters,
    val source: SearchSource,
)
