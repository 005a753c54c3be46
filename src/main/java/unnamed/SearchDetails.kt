package unnamed

/**
 * ClickDispatcher's code 21: what another version's search list reported for a tapped suggestion
 * (its id and label). Nothing in this version builds that list; its suggestion rows (SuggestionRow)
 * go to the handler themselves (SearchRowClick 18).
 */
data class SearchDetails(@JvmField val id: String, @JvmField val label: String?)

/** The suggestion's label: the suggested story's or entity's name. */
val SuggestionRow.label: String? get() = (suggestion as? SuggestionItem)?.name
