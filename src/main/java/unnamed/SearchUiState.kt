/*
 * Immutable search screen state holding the typed input, the last submitted text and query, the
 * filters and the content, which starts idle and empty.
 */
package unnamed

import fenbenor.me.entities.search.SearchFilters

data class SearchUiState(
    val identityEpoch: Long = 0L,
    val input: String = "",
    val submittedText: String? = null,
    val submittedQuery: String? = null,
    val filters: SearchFilters = SearchFilters(),
    val content: SearchContent = IdleSearchState(emptyList(), emptyList(), emptyList()),
)
