/*
 * Counts down the remaining lifetime of each cache entry in a polling loop, keeping each key's
 * remaining millis in expiryOverrides and its last poll time in lastSeen. All reads and writes of
 * that shared state happen under cache.lock, and expired keys are removed and flushed inside it.
 * The owner's onExpired callbacks are made only after the lock is released.
 */
package unnamed

import kotlinx.coroutines.delay

class ExpiryLoop(
  private val cache: DownloadToastViewModel,
  private val variant: Int,
) {
  suspend fun execute() {
    // Variant 0 forwards repository updates; every other variant runs the expiry countdown.
    when (variant) {
            0 -> {
                // collect suspends until the flow completes, and the return keeps this variant out
                // of the countdown loop.
                cache.owner.repository.flow.collect(DownloadToastStatesCollector(cache))
                return
            }
        }

    delay(200L)
    while (true) {
      if (cache.enabled.value) {
        val nowMillis = cache.clock().toLong()
        val expired = mutableListOf<Pair<String, Long?>>()

        synchronized(cache.lock) {
          for ((key, entry) in cache.cacheEntries) {
            if (entry.expired) continue
            val expiresAtMillis = entry.expiresAt() ?: continue
            val effectiveExpiryMillis = cache.expiryOverrides[key] ?: expiresAtMillis
            val previousTick = cache.lastSeen[key]
            // The first poll of a key only records the tick, so its countdown starts at the next
            // poll.
            if (previousTick == null) {
              cache.lastSeen[key] = nowMillis
              continue
            }

            // Example: 1000 ms left, last tick 4800, now 5000, so 800 ms remain.
            val updatedExpiryMillis = effectiveExpiryMillis - (nowMillis - previousTick)
            cache.lastSeen[key] = nowMillis
            cache.expiryOverrides[key] = updatedExpiryMillis

            if (updatedExpiryMillis <= 0L) {
              expired += key to entry.tag
            }
          }

          expired.forEach { (key, _) -> cache.remove(key) }
          cache.flush()
        }

        expired.forEach { (key, expiredAt) ->
          cache.owner.onExpired((expiredAt as Long), key)
        }
      }

      delay(200L)
    }
  }
}
