package unnamed

import fenbenor.me.framework.SearchV3TrendingItemDto

/** The trending queries' item as the trending cache keeps it (the search API's trending item). */
typealias TrendingStoryJson = SearchV3TrendingItemDto
typealias StoryListItemUi = SearchV3TrendingItemDto

/** A refresh is wanted when the cache has no fresh items and no recent error (SearchViewModel's name). */
val TrendingCacheSnapshot.needsRefresh: Boolean get() = shouldRefresh
