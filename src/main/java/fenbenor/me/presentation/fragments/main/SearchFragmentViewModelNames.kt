package fenbenor.me.presentation.fragments.main

import android.os.Bundle
import fenbenor.me.entities.search.SearchFilters
import fenbenor.me.repository.search.PersistentRecentSearchStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.IdleContent
import unnamed.SearchCloseReason
import unnamed.PendingSearch
import unnamed.SearchContent
import unnamed.SearchFilterType
import unnamed.SearchLoadedState
import unnamed.SearchPendingState
import unnamed.SearchFiltersSnapshot
import unnamed.SearchIdentity
import unnamed.SearchRequestSnapshot
import unnamed.SearchUiState
import unnamed.SearchViewModel
import unnamed.SessionIdHolder

/*
 * SearchFragment's names for SearchViewModel's state and its query handling (the fragment's
 * afterTextChanged repeats the view model's onQueryChanged under them).
 */

val SearchViewModel.mutableState: MutableStateFlow<SearchUiState> get() = _state

/** The search session's id holder. */
val SearchViewModel.sessionTracker: SessionIdHolder get() = sessionIdHolder

/** Set once results replace the suggestions, so that loaded suggestions no longer count. */
var SearchViewModel.suggestionsInvalidated: Boolean
    get() = resultsShown
    set(value) { resultsShown = value }

/** Every new query moves the epoch on, so that older loads see they are stale. */
var SearchViewModel.queryGeneration: Long
    get() = requestEpoch
    set(value) { requestEpoch = value }

var SearchViewModel.lastSuggestionQuery: String?
    get() = lastSubmittedText
    set(value) { lastSubmittedText = value }

val SearchViewModel.suggestionsRequestId: Long get() = requestId

var SearchViewModel.suggestionsJob: Job?
    get() = suggestionJob
    set(value) { suggestionJob = value }

/** Reports the suggestion list as closed (see commitSuggestionMetrics). */
fun SearchViewModel.closeSession(reason: SearchCloseReason, sessionId: String?): String? =
    commitSuggestionMetrics(reason, sessionId)

/** The idle page: recent and trending queries and the history items. */
fun SearchViewModel.idleState(): IdleContent = buildSuggestionState()

/** Clears the query and shows the idle page. */
fun SearchViewModel.showIdle() = clearQuery()

/** The typed text (SearchUiState.input). */
val SearchUiState.query: String get() = input

fun SearchUiState.copy(query: String): SearchUiState = copy(input = query)

fun SearchUiState.copy(stage: SearchContent): SearchUiState = copy(content = stage)

/*
 * The screen's conditions for counting results as shown (FilterPanelState): started, visible,
 * attached, and the panels open over the results.
 */
fun SearchViewModel.setStarted(started: Boolean) = setPrimary(started)

fun SearchViewModel.setVisible(visible: Boolean) = setSecondary(visible)

fun SearchViewModel.setAttached(attached: Boolean) = setTertiary(attached)

fun SearchViewModel.setPanelOpen(panel: SearchFilterType, open: Boolean) = setOption(panel, open)

/** Clears the screen conditions and the open panels (a new or destroyed view). */
fun SearchViewModel.resetViewState() = resetFilters()

/** Finishes the shown-metrics of the results in state (the first step of nextRequest). */
fun SearchViewModel.cancelSearch() = finishResultsMetrics()

/** Cancels the running suggestion and search jobs (the last step of nextRequest). */
fun SearchViewModel.clearResults() = cancelJobs()

/** The search waiting for a filter change (dropped on every new query). */
var SearchViewModel.lastResponse: SearchRequestSnapshot?
    get() = pendingFilterSearch
    set(value) { pendingFilterSearch = value }

/** The shown results' filters and search, for the filter and sort dialogs. */
fun SearchViewModel.currentFilters(): SearchFiltersSnapshot? = filtersContext()

/** The query identity that suggestions are loaded for, and its request. */
fun SearchViewModel.suggestionContext(identity: SearchIdentity) = requestFor(identity)

val SearchViewModel.suggestionOptions: PendingSearch? get() = pendingSuggestionRequest

/** The search screen is shown (started or not hidden). */
var SearchViewModel.screenActive: Boolean
    get() = hasSearchStarted
    set(value) { hasSearchStarted = value }

/** The search session is paused while the screen is hidden or left, and resumed when it returns. */
fun SearchViewModel.pauseSession() { isPaused = true }

fun SearchViewModel.resumeSession() { isPaused = false }

/** A click token is current while it names the state's identity epoch. */
fun SearchViewModel.isCurrentIdentityEpoch(epoch: Long): Boolean = isCurrentRequestToken(epoch)

/** The suggestion list's request id (what its rows' ResultClickTarget carries). */
val SearchLoadedState.requestId: Long get() = responseToken

/** The submitted search that a result page shows, by its render id (SubmissionToken.requestId). */
class PageRequest(val id: Long)

val SearchPendingState.request: PageRequest get() = PageRequest(page.renderId)

/**
 * The filters sheet's result: its "search_filters" applied to the shown results (a bundle without
 * them, or no shown results of the current search, changes nothing).
 */
fun SearchViewModel.applyFilters(result: Bundle) {
    @Suppress("DEPRECATION")
    val filters = result.getParcelable<SearchFilters>("search_filters") ?: return
    val context = filtersContext() ?: return
    onFiltersChanged(context, filters)
}

/**
 * Removes a recent query while the idle page shows it: every stored copy of its trimmed text
 * (SearchActionFunction's removeRecentSearch). With no owner nothing changes.
 */
fun SearchViewModel.removeRecent(query: String) {
    val idle = _state.value.content as? IdleContent ?: return
    if (query !in idle.recent) return
    val store = searchRepository as PersistentRecentSearchStore
    val trimmed = query.trim()
    if (trimmed.isEmpty()) return
    synchronized(store.lock) {
        val owner = store.ownerId ?: return
        val record = store.loadRecord(owner)
        val remaining = record.searches.filter { it != trimmed }
        if (remaining != record.searches) {
            store.saveRecord(PersistentRecentSearchStore.RecentSearchRecord(owner, remaining))
        }
        store.searchesFlow.value = remaining
    }
}

/** Clears the owner's recent queries while the idle page shows some (ActionReference's clear). */
fun SearchViewModel.clearRecent() {
    val idle = _state.value.content as? IdleContent ?: return
    if (idle.recent.isEmpty()) return
    val store = searchRepository as PersistentRecentSearchStore
    synchronized(store.lock) {
        val owner = store.ownerId ?: return
        store.saveRecord(PersistentRecentSearchStore.RecentSearchRecord(owner, emptyList()))
        store.searchesFlow.value = emptyList()
    }
}
