package unnamed

/**
 * Walks the entry chain in link order and records each index on the sink before its value is
 * emitted.
 */
class SuspendChunkDispatcher(private val source2: ChunkSource, private val sink: ChunkSink) {
    suspend operator fun invoke(collector: ChunkCollector) {
        val source = source2
        val entries = source.entries
        val links = entries.links
        var index = entries.head
        val target = sink
        // Follows the linked entries from the head until the end marker, emitting each value
        while (index != Int.MAX_VALUE) {
            // The next index is the 31-bit field starting at bit 31 of the link word, read before
            // collect runs.
            val next = (links[index] shr 31 and 0x7FFFFFFFL).toInt()
            target.currentIndex = index
            val value = source.entries.values[index]
            collector.collect(value)
            index = next
        }
    }
}
