package unnamed

import android.os.SystemClock

/** The clock MetricsTracker stamps its batches with. */
enum class MetricsClock {
    SYSTEM;

    fun now(): Long = SystemClock.elapsedRealtime()
}

/**
 * Reports a result page's SearchResultsShownMetrics once the page is really seen. A started batch
 * is reported at once while tracking runs, or on the next resume while it is paused. A batch
 * finished before it was reported is kept as pending by its token, so that SearchViewModel can
 * start it again when the same results become visible.
 */
class MetricsTracker(
    val clock: MetricsClock,
    val onFlush: (SearchResultsShownMetrics) -> Unit,
) {
    /** The batch started and not yet finished. */
    var activeBatch: SearchResultsShownMetrics? = null

    /** Tokens of batches finished without having been reported. */
    val pendingIds = LinkedHashSet<Long>()

    var paused = false
    var reported = false

    fun start(metrics: SearchResultsShownMetrics) {
        activeBatch = metrics
        reported = false
        if (!paused) flush()
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
        flush()
    }

    fun currentBatchId(): Long? = activeBatch?.requestToken

    /** Ends the batch with this token; an unreported one stays pending. */
    fun finish(id: Long) {
        val batch = activeBatch ?: return
        if (batch.requestToken != id) return
        if (!reported) pendingIds.add(id)
        activeBatch = null
    }

    fun flush() {
        val batch = activeBatch ?: return
        if (reported) return
        reported = true
        onFlush(batch)
    }
}
