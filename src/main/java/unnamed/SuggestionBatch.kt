package unnamed

/** The suggestions shown for one query and how many times the list was rendered. */
data class SuggestionBatch(val query: String, val keys: List<SuggestionKey>, val renders: Int)
