package unnamed

/**
 * A row's tap as SearchRowAdapter hands it on, by kind: 0 a result (its result and place), 1 a
 * suggestion (picked from the suggestion list it was shown in), 2 the filters button, 3 the sort
 * button, 4 a query chip, 5 the feedback row.
 */
class RowCallback(private val adapter: SearchRowAdapter, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(row: Any?) {
        when (kind) {
            0 -> (adapter.onFiltersClick as (Any?) -> Unit).invoke(row)
            1 -> {
                val suggestion = row as SuggestionRow
                val item = suggestion.suggestion as SuggestionItem
                // The list a pick belongs to is its suggest response; its keys are not kept by the row.
                val place = suggestion.position
                val list = PendingSearch(place.responseToken, suggestion.highlight, emptyList())
                val tap = SuggestionTap(place.identityEpoch, place.responseToken, place.total, place.index)
                (adapter.onRecentQueryRemoved as (Any?) -> Unit).invoke(SuggestionPick(item, list, tap))
            }
            2 -> (adapter.onStoryClick as (Any?) -> Unit).invoke(row)
            3 -> (adapter.onSuggestionClick as (Any?) -> Unit).invoke(row)
            4 -> (adapter.onEntityClick as (Any?) -> Unit).invoke(row)
            else -> (adapter.sectionActions as (Any?) -> Unit).invoke(row)
        }
    }
}
