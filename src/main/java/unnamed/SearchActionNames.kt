package unnamed

import fenbenor.me.presentation.fragments.main.SearchFragment

/** SearchActionFunction's name for marking a panel (sort dialog, filters sheet) open over the results. */
fun SearchFragment.setOverlayVisible(overlay: SearchOverlay, visible: Boolean) = setFilterActive(overlay, visible)

/*
 * SearchActionFunction's names for the running SearchViewModel's state: its state flow, the content
 * shown below the field (the idle lists, suggestions, a result page, an empty page, an error) and
 * the recent-search store.
 */
val SearchViewModel.uiState get() = _state

val SearchUiState.panel: SearchContent get() = content

typealias IdlePanel = IdleSearchState
typealias SuggestionsPanel = SuggestionsState
typealias ResultsPanel = SearchCorrectedResults
typealias EmptyResultsPanel = SearchEmptyState
typealias ErrorPanel = SearchErrorState

val IdleSearchState.recentQueries: List<String> get() = recent

val SearchViewModel.recentSearches: RecentSearchesAdapter get() = searchRepository

/** A tap's generation is current while it names the state's identity epoch (isCurrentRequestToken). */
fun SearchViewModel.isLatest(generation: Long): Boolean = isCurrentRequestToken(generation)

/** The fragment's view model. */
fun SearchFragment.searchViewModel(): SearchViewModel = searchViewModel

/** The search list's feedback row opens the app's contact dialog (Router.openSearchFeedback). */
fun fenbenor.me.MainActivity.openSearchFeedback() = contactUs()
