/*
 * Fills in missing story presentation on suggestion items. It collects ids of StorySummary items
 * that have no presentation, loads only the ids not already in a cache kept across calls, and
 * rebuilds those items from the cache. The whole pass runs under one lock. The result keeps the
 * request's item order, size and status.
 */
package unnamed

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

class PurchaseRestorer(
    source: CoverAbTestManager
) : PurchaseRestoreApi {

    private val storyLoader = StoryLoader(source)
    private val cache = LinkedHashMap<String, CachedStoryPresentation>()
    private val lock = MutationDispatcher()

    override suspend fun restorePurchases(request: EnrichmentRequest): EnrichmentResult {
        val productIds = request.productIds
        lock.lock(null)
        try {
            // Example: ids "s1", "s1" and a blank one, plus an item that already has a
            // presentation, give ["s1"].
            val storyIds = productIds.asSequence()
                .filterIsInstance<StorySummary>()
                .filter { it.presentation == null }
                .mapNotNull { it.id?.takeIf { id -> id.isNotBlank() } }
                .distinct()
                .toList()

            val missingIds = arrayListOf<String>()
            storyIds.forEach { id ->
                if (!cache.containsKey(id)) {
                    missingIds.add(id)
                }
            }

            if (missingIds.isNotEmpty()) {
                try {
                    // Failures other than cancellation are swallowed, so the affected items come
                    // back unchanged. Ids that did not load stay uncached and are fetched again on
                    // the next call.
                    for (story in storyLoader.fetchStories(missingIds)) {
                        val cached = toCachedItem(story, missingIds)
                        if (cached != null) {
                            cache[cached.objectId] = cached
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // Items whose stories failed to load are returned unchanged
                }
            }

            val list = ArrayList<SuggestionItem>(productIds.size)
            for (item in productIds) {
                list.add(applyCachedAnnotation(item, cache))
            }
            return EnrichmentResult(list, request.status)
        } finally {
            // Unlocking in finally releases the lock even when the pass throws.
            lock.unlock(null)
        }
    }

    companion object {
        private fun applyCachedAnnotation(
            item: SuggestionItem,
            cache: LinkedHashMap<String, CachedStoryPresentation>
        ): SuggestionItem {
            // An item changes only if it is a StorySummary with no presentation whose non-blank id
            // is in the cache.
            if (item !is StorySummary || item.presentation != null) {
                return item
            }

            val id = item.id?.takeIf { it.isNotBlank() } ?: return item
            val cached = cache[id] ?: return item

            // The copy keeps every original field, and the presentation's count comes from the
            // item, not from the cache.
            return StorySummary(
                item.id,
                item.textId,
                item.name,
                item.count,
                StoryPresentation(
                    cached.coverUrl,
                    cached.storyTitle,
                    cached.contentType,
                    item.count
                ),
                item.docId
            )
        }

        private fun toCachedItem(
            event: ContentEvent,
            list: List<String>
        ): CachedStoryPresentation? {
            return runCatching {
                // Records whose id was not requested are dropped. This return leaves toCachedItem
                // itself.
                val id = event.record.getObjectId()?.takeIf { it.isNotBlank() } ?: return null

                if (!list.contains(id)) {
                    return null
                }

                // Needs an exact enum-name match, so unknown values become null. Any exception in
                // this block also gives null.
                val contentType = event.record.getString("contentType")?.let { raw ->
                    StoryType.entries.firstOrNull { it.name == raw }
                }

                CachedStoryPresentation(id, contentType, event.coverUrl(), event.storyTitle())
            }.getOrNull()
        }
    }
}
