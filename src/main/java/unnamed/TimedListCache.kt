/*
 * Holds one item list for a single current key, plus timestamps for the last successful store and
 * the last error, all guarded by one lock. snapshotFor sets or clears the key and reports whether
 * a refresh is due. storeIfCurrent and markErrorIfCurrent then record the outcome and ignore any
 * key that is no longer current, so late results for an old key are dropped.
 */
package unnamed

import android.os.SystemClock

class TimedListCache {
    private val lock = Any()
    private var currentKey: SearchQuery? = null
    private var lastFetchTime: Long? = null
    private var lastErrorTime: Long? = null
    private var cachedItems: List<StoryListItemUi> = emptyList()

    fun snapshotFor(key: SearchQuery?): TrendingCacheSnapshot = synchronized(lock) {
        if (key == null) {
            currentKey = null
            cachedItems = emptyList()
            lastFetchTime = null
            lastErrorTime = null
            return@synchronized TrendingCacheSnapshot(
                items = emptyList(),
                shouldRefresh = false,
                isStale = false,
            )
        }

        // A different key discards the previous key's items and both timestamps.
        if (currentKey != key) {
            currentKey = key
            cachedItems = emptyList()
            lastFetchTime = null
            lastErrorTime = null
        }

        val now = SystemClock.elapsedRealtime()
        val hasFreshCache = isFresh(lastFetchTime, now, TRENDING_CACHE_TTL_MS)
        // Example: data stored 6 minutes ago is stale, but with an error 30 s ago no fetch is
        // requested. From 60 s after the error, shouldRefresh turns true.
        val shouldFetch = !hasFreshCache && !isFresh(lastErrorTime, now, TRENDING_ERROR_RETRY_MS)

        TrendingCacheSnapshot(
            items = cachedItems,
            shouldRefresh = shouldFetch,
            isStale = cachedItems.isNotEmpty() && !hasFreshCache,
        )
    }

    fun storeIfCurrent(key: SearchQuery, items: List<StoryListItemUi>) {
        synchronized(lock) {
            if (currentKey != key) return
            // The list is copied, so later changes to the caller's list do not alter the cache.
            cachedItems = items.toList()
            lastFetchTime = SystemClock.elapsedRealtime()
            lastErrorTime = null
        }
    }

    /** A failed fetch for the current key pauses fetching for a minute (the cached items stay). */
    fun markErrorIfCurrent(key: SearchQuery) {
        synchronized(lock) {
            if (currentKey != key) return
            lastErrorTime = SystemClock.elapsedRealtime()
        }
    }

    // A timestamp counts only if it is not in the future and lies within the given window.
    private fun isFresh(timestamp: Long?, now: Long, windowMs: Long): Boolean =
        timestamp != null && now >= timestamp && now - timestamp < windowMs

    companion object {
        private const val TRENDING_CACHE_TTL_MS = 300_000L
        private const val TRENDING_ERROR_RETRY_MS = 60_000L
    }
}
