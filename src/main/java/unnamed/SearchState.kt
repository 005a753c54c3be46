package unnamed

/** SearchFragment's name for what the search screen shows (SearchUiState.content). */
typealias SearchState = SearchContent
