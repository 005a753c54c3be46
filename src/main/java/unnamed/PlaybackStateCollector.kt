/*
 * Turns a replay count into sharing commands for a collector: START when the count is positive,
 * otherwise an optional STOP and wait, then a reset.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class PlaybackStateCollector(val source: PlaybackStateSource) {
    suspend fun invoke(collector: FlowCollector<SharingCommand>, replayCount: Int) {
        val cachedPlaybackPosition = source.resetDelayMillis
        if (replayCount > 0) {
            collector.emit(SharingCommand.START)
            return
        } else {
            delay(0)
        }
        // With resetDelayMillis 500 and count 0, the collector gets STOP, then a 500 ms wait, then
        // STOP_AND_RESET_REPLAY_CACHE. With a delay of 0, it gets only the reset.
        if (cachedPlaybackPosition > 0) {
            collector.emit(SharingCommand.STOP)
            delay(cachedPlaybackPosition)
        }
        collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
