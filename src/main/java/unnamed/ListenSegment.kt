package unnamed

/**
 * A stretch of listening as the audio events report it: where it began and ended and the episode's
 * length (milliseconds, null when unknown), and how much of the episode it covered (0..1).
 */
class ListenSegment(val beginAtMs: Long?, val endAtMs: Long?, val durationMs: Long?) {
    fun completion(): Double? {
        val begin = beginAtMs ?: return null
        val end = endAtMs ?: return null
        val duration = durationMs ?: return null
        if (duration <= 0L) return null
        return (end - begin).toDouble() / duration
    }
}
