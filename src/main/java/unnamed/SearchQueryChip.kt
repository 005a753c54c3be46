/*
 * Pairs a search query string with an integer server index.
 */
package unnamed

data class SearchQueryChip(val query: String, val serverIndex: Int)
