package unnamed

/**
 * ClickDispatcher's code 18: a suggestion row of another version's search list (the query it
 * suggests and its label). Nothing in this version builds those rows (SuggestionRow is this
 * version's).
 */
interface SuggestionEntry {
    val query: String
    val label: String?
}

/** What code 18 reports for a tapped suggestion of that list: its query and label. */
data class SuggestedQuery(@JvmField val query: String, @JvmField val label: String?)

/** Code 18 names the picked suggestion as it names this version's suggestions. */
fun SuggestionItem(query: String, label: String?): SuggestedQuery = SuggestedQuery(query, label)
