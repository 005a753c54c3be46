// What the search list's rows report when clicked: a result with its place (for the result click and
// its analytics), and the filters a filter dialog opens with.
package unnamed

import fenbenor.me.entities.search.SearchFilters

/** The search screen's handler for what a row click reports. */
typealias SearchItemListener = (Any?) -> Unit
typealias SearchEventHandler = (Any?) -> Unit

/** The filters of the shown results and the search they were submitted with. */
data class SearchFiltersSnapshot(@JvmField val filters: SearchFilters, @JvmField val request: SubmissionToken)

typealias FiltersEvent = SearchFiltersSnapshot

/** A clicked result row's result and place; the other rows give null. */
object SearchMappers {
    @JvmStatic
    fun toEvent(item: SearchListItem): ItemAnalyticsRef? = AppHelpers.analyticsRef(item)
}

fun AppHelpers.Companion.toSearchResultItem(item: StoryEntry): ItemAnalyticsRef? = analyticsRef(item)

// ClickHandler3's names for the result rows, by the click codes SearchRowAdapter gives them
// (12, 13, 14, 17).
typealias SearchHistoryItem = BestEntityRow
typealias SearchSuggestionItem = BestStoryRow
typealias SearchCategoryItem = EntityRow
typealias SearchTagItem = StoryEntry
