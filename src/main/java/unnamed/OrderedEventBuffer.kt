/*
 * Buffers events by sequence position. Events with a negative generation or sequence are dropped.
 * An event at currentKey goes straight to the consumer, and one whose sequence is at or below
 * limit is discarded. Any other event is stored under its position by event key, so a later event
 * with the same key replaces the earlier one. A null limit means there is no cutoff.
 */
package unnamed

class OrderedEventBuffer(
    val consumer: ViewModelObserver,
) {
    val buckets =
        LinkedHashMap<SequencePosition, MutableMap<Any?, BufferedEvent>>()
    var currentKey: SequencePosition? = null
    var limit: Long? = null

    fun enqueue(event: BufferedEvent) {
        val position = event.position()
        val seqNr = position.sequence
        if (position.generation < 0L || seqNr < 0L) return

        if (position == currentKey) {
            consumer.invoke(event)
            return
        }

        if (limit?.let { seqNr <= it } == true) {
            return
        }

        buckets
            .getOrPut(position) { LinkedHashMap() }
            .put(event.key, event)
    }

    /**
     * Clears currentKey only when it equals the given position; any other position leaves it
     * unchanged.
     */
    fun releaseKey(position: SequencePosition) {
        if (currentKey != position) return

        currentKey = null
    }
}
