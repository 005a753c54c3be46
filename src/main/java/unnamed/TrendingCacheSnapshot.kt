package unnamed

/**
 * Groups the cached trending stories with their refresh and staleness flags.
 */
data class TrendingCacheSnapshot(
    val items: List<TrendingStoryJson>,
    val shouldRefresh: Boolean,
    val isStale: Boolean
)
