package unnamed

import fenbenor.me.entities.search.SearchFilters

/**
 * A search to submit (SearchViewModel.submitSearch): for whom, the text as typed, the query sent,
 * the filters, and where it was started from.
 */
data class SearchRequestData(
    val identity: SearchIdentity,
    val submittedText: String,
    val query: String,
    val filters: SearchFilters,
    val source: Any?,
)

/** The text a shown search was submitted with (SearchViewModel's name). */
val SearchSnapshot.origin: String get() = text
