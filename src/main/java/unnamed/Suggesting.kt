/*
 * An immutable suggestion state made of a query, its items, a refreshing flag and a response
 * token.
 */
package unnamed

data class Suggesting(
    val query: String,
    val items: List<Any>,
    val isRefreshing: Boolean,
    val responseToken: Long,
) : SuggestingContract
