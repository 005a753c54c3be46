package unnamed

/** Where a picked suggestion stood: its 1-based position among the shownCount suggestions. */
data class SuggestionTarget(val position: Int, val shownCount: Int)
