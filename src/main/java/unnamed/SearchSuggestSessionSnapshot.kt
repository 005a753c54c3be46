/*
 * A data-class snapshot of a query, its suggestion items and a renders count.
 */
package unnamed

import unnamed.authflow.ResultItem

data class SearchSuggestSessionSnapshot(
    val query: String,
    val suggestions: List<ResultItem>,
    val renders: Int,
)
