// The search filters under the names AppUtils.buildFilterParams reads.
package unnamed

import fenbenor.me.entities.search.SearchFilters

val SearchFilters.episodes get() = episodeBucket
val SearchFilters.edited get() = editedBucket
val SearchFilters.status get() = completion
val SearchFilters.audio get() = audioDurationBucket
fun SearchFilters.activeFiltersCount(): Int = activeFilterCount
