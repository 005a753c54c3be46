// What the search screen shows below its field (SearchUiState.content): the idle lists, suggestions
// while typing, a search in flight, a result page, an empty result page, or an error.
package unnamed

import fenbenor.me.core.AppError
import fenbenor.me.entities.search.SearchFilters
import fenbenor.me.framework.SearchV3TrendingItemDto

sealed interface SearchContent

/** Nothing submitted: recent queries, trending queries and recommended stories. */
data class IdleSearchState(
    val recent: List<String>,
    val trending: List<SearchV3TrendingItemDto>,
    val recommendations: List<Any?>,
) : SearchContent

/** A search in flight; without the spinner the previous page stays on screen. */
data class SearchLoadingState(val previous: SearchPageContent?, val showSpinner: Boolean) : SearchContent {
    val hidePrevious: Boolean get() = showSpinner
}

/** A submitted search's page. */
sealed interface SearchPageContent : SearchContent {
    val page: SearchSnapshot
}

/** A result page; suppressed is set once the typed input no longer matches it. */
data class SearchCorrectedResults(override val page: SearchSnapshot, val suppressed: Boolean = false) : SearchPageContent {
    val results: SearchSnapshot get() = page

    fun snapshot(): SearchSnapshot = page
}

/** A page with no results, with the recommendations shown instead. */
data class SearchEmptyState(override val page: SearchSnapshot, val recommendations: List<Any?>) : SearchPageContent {
    val snapshot: SearchSnapshot get() = page
}

data class SearchErrorState(val error: AppError) : SearchContent

/**
 * One submitted search and its result: the render (epoch) and identity (id) it belongs to, the
 * typed text and query, the filters and where it was started from.
 */
data class SearchSnapshot(
    val epoch: Long,
    val id: Long,
    val identity: SearchIdentity,
    val request: Any?,
    val text: String,
    val query: String,
    val filters: SearchFilters,
    val source: Any?,
    val results: SearchResult,
    val info: SearchResultsShownMetrics,
) {
    val identityEpoch: Long get() = id
    val renderId: Long get() = epoch
    val submittedText: String get() = text
    val result: SearchResult get() = results
}

/** A search as submitted, before its result: the same fields as SearchSnapshot and the session. */
data class SearchRequestSnapshot(
    val epoch: Long,
    val id: Long,
    val identity: SearchIdentity,
    val request: Any?,
    val text: String,
    val query: String,
    val filters: SearchFilters,
    val source: Any?,
    val sessionId: String,
)

val SuggestionsState.suggestions: List<Any?> get() = items
val SuggestionsState.requestId: Long get() = responseToken

// SearchFragment's names for the content: its stage, the idle lists, suggestions, pages and errors.
val SearchUiState.stage: SearchContent get() = content
val SearchUiState.state: SearchContent get() = content
val IdleSearchState.suggested: List<SearchV3TrendingItemDto> get() = trending
val IdleSearchState.featured: List<Any?> get() = recommendations
typealias SearchLoadedState = SuggestionsState
typealias SearchPendingState = SearchPageContent
typealias ErrorSearchState = SearchErrorState
