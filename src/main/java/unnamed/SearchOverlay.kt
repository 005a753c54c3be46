package unnamed

/**
 * A panel that the search screen opens over its results: the filters sheet or the sort dialog.
 * While one is open the results are covered, so their shown-metrics pause (FilterPanelState).
 */
enum class SearchOverlay { FILTERS, SORT }

/** SearchFragment's name for the panels. */
typealias SearchFilterType = SearchOverlay

/** SearchViewModel's name for the panels. */
typealias FilterOption = SearchOverlay
