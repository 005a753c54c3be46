/*
 * Search content holding suggestion items for a query; its string form uses the label Suggesting
 * instead of the class name.
 */
package unnamed

data class SuggestionsState(
    val query: String,
    val items: List<Any?>,
    val isRefreshing: Boolean,
    val responseToken: Long,
) : SearchContent {
    override fun toString(): String =
        "Suggesting(query=$query, items=$items, isRefreshing=$isRefreshing, responseToken=$responseToken)"
}
