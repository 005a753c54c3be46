package unnamed

import android.os.SystemClock
import android.widget.EditText
import fenbenor.me.framework.SearchV3TrendingItemDto

/*
 * SearchActionFunction's names for a query chip's submit (kind 17) on the running search screen
 * (the tapped chip is ChipClickListener's SearchSubmission): the three kinds of token
 * (the idle lists, a suggest response, a submitted search), the search identity and the search
 * session that the submit starts.
 */

/** The idle lists' token. */
typealias IdleRequestKey = IdleClickTarget

/** A submitted search's token; its result id is the render (epoch) of the page it produced. */
typealias ResultRequestKey = SubmissionToken

/** A suggest response's token: no search is submitted yet. */
typealias PendingRequestKey = ResultClickTarget

/** The result page a token names (a suggest response's or the idle lists' name none: -1). */
val SubmissionTokenHolder.resultId: Long get() = (this as? SubmissionToken)?.requestId ?: -1L

/** The search identity's epoch that a token belongs to. */
val SubmissionTokenHolder.requestToken: Long get() = identityEpoch

fun SubmissionTokenHolder.generation(): Long = identityEpoch

/** A trending query of the idle page. */
typealias TrendingQuery = SearchV3TrendingItemDto


/** The field the query is typed in (the binding lives while the fragment's view does). */
val SearchFragmentBinding?.searchInput: EditText get() = checkNotNull(this).searchField

/** Whom the search is for (a search request's identity). */
val SearchViewModel.searchPlace: SearchIdentity? get() = currentQuery

/** The search session ids (SearchFragment keeps the same holder as its session tracker). */
val SearchViewModel.impressionIds: SessionIdHolder get() = sessionIdHolder

val SessionIdHolder.currentId: String? get() = id

fun SessionIdHolder.nextId(): String = newSessionId()

/** What led to a search's results or a story: a suggestion pick or a submitted query. */
enum class ImpressionKind { PICK, SUBMIT }

/**
 * Records the search session that a pick or a submit belongs to: a given id starts that session,
 * none keeps the live one. Gives the session's id, or null when none is live.
 */
fun SearchViewModel.recordImpression(kind: ImpressionKind, id: String?): String? {
    val holder = sessionIdHolder
    if (id != null) holder.id = id
    if (holder.id != null) holder.timestamp = SystemClock.elapsedRealtime()
    return holder.id
}

/** A new search in the given session; the shown results are not kept under the spinner. */
fun SearchViewModel.submitSearch(request: SearchRequestData, sessionId: String) = submitSearch(request, sessionId, false)

/*
 * Kind 15's names: the filters sheet opened from the results' controls (the shown filters and the
 * search they belong to), which the fragment keeps while the sheet is open (SearchFragment.showFilters).
 */
typealias SearchControlsState = SearchFiltersSnapshot

typealias SearchFiltersDialog = SearchFiltersSheet

fun SearchViewModel.controlsState(): SearchFiltersSnapshot? = filtersContext()

var fenbenor.me.presentation.fragments.main.SearchFragment.pendingFiltersState: SearchFiltersSnapshot?
    get() = filtersSnapshot
    set(value) { filtersSnapshot = value }

/* The search screen's analytics events (SearchEvent, by type) as SearchActionFunction fills and sends them. */
@Suppress("UNCHECKED_CAST")
val SearchEvent.attributes: MutableMap<String, String> get() = params as MutableMap<String, String>

fun SearchViewModel.track(event: SearchEvent) = emitEvent(event)
