/*
 * Sends longs to a collector in three stages. First it sends each entry of the source's words
 * array unchanged, skipping this stage when the array is null. Then it sends offset + i for each
 * set bit i of high, and offset + i + 64 for each set bit i of low.
 */
package unnamed

class BitSetEmitterCoroutine(
    private val source: BitSetSource,
) {

    suspend fun emitTo(collector: Collector2<Long>) {
        val low = source.low
        val offset = source.offset
        val high = source.high
        val words = source.words
        words?.forEach { word ->
            collector.accept(word)
        }

        if (high != 0L) {
            for (i in 0..63) {
                if (high and (1L shl i) != 0L) {
                    val value = offset + i
                    collector.accept(value)
                }
            }
        }
        if (low != 0L) {
            for (i in 0..63) {
                if (low and (1L shl i) != 0L) {
                    // Bit i of low lands 64 past bit i of high. With offset 100, bit 0 of high
                    // emits 100, while bit 0 of low emits 164.
                    val value = offset + i + 64L
                    collector.accept(value)
                }
            }
        }
    }
}
