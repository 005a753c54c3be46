package unnamed

import fenbenor.me.entities.Cover

/*
 * The catalog's search result as CatalogRepository filters it (another shape than the search
 * screen's SearchResult): its covers, the recommended entry and the counts.
 */

/** A search result entry that is a story's cover. */
data class CoverEntry(val cover: Cover)

/** How many entries a result holds, and which of its flags are set. */
data class CountInfo(
    val count: Int,
    val hasMore: Boolean,
    val isEstimate: Boolean,
    val isCorrected: Boolean,
    val isFiltered: Boolean,
)

/** The counts of a result: of its items, and the secondary and tertiary ones. */
data class SearchMetaData(val countInfo: CountInfo, val secondaryInfo: CountInfo?, val tertiaryInfo: CountInfo?)

data class CatalogSearchResult(
    val items: List<CoverEntry>,
    val recommended: Any?,
    val metaData: SearchMetaData,
)
