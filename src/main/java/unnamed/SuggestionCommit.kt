package unnamed

/**
 * A closed suggestion list as reported: its query, how many suggestions, the count of each type
 * ("author:1,story:2"), the documents joined by "|", the renders and how the list ended.
 */
data class SuggestionCommit(
    val query: String,
    val count: Int,
    val types: String,
    val docs: String,
    val renders: Int,
    val outcome: SuggestionOutcome,
)
