/*
 * Runs prefetchVisibleRange over an index range. It wraps the scope and prefetcher in a
 * StoryPrefetchBlock and reads the prefetch config once, from the current UI state.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.prefetchStories(
    prefetcher: StoryPrefetcher,
    firstIndex: Int,
    lastIndex: Int,
) {
    prefetchVisibleRange(
        StoryPrefetchBlock(this, prefetcher),
        firstIndex,
        lastIndex,
        100,
        prefetcher.uiState.value.prefetchConfig,
    )
}
