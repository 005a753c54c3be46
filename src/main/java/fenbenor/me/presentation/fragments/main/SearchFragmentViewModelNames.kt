package fenbenor.me.presentation.fragments.main

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.IdleContent
import unnamed.SearchCloseReason
import unnamed.SearchContent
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
