// The search filters under the names AppUtils.buildFilterParams reads.
package unnamed

import fenbenor.me.entities.search.SearchFilters

val SearchFilters.episodes get() = episodeBucket
val SearchFilters.edited get() = editedBucket
val SearchFilters.status get() = completion
val SearchFilters.audio get() = audioDurationBucket
fun SearchFilters.activeFiltersCount(): Int = activeFilterCount

// The analytics labels of the filter values: the backend's own values are not in the tree, so
// each value is sent by its constant's name.
val SearchSort.key: String get() = name
val EpisodeBucket.key: String get() = name
val EditedBucket.key: String get() = name
val CompletionFilter.key: String get() = name
