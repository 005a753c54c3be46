package unnamed

import kotlinx.coroutines.flow.SharingStarted

/**
 * kotlinx's WhileSubscribed as the SPay view models build it: sharing stops as soon as the last
 * subscriber goes, and the shared value is kept for [replayExpirationMillis].
 */
@Suppress("FunctionName")
fun TimedSharingStart(replayExpirationMillis: Long): SharingStarted =
    SharingStarted.WhileSubscribed(0, replayExpirationMillis)
