/*
 * Runs the source dispatcher's one dispatch call, passing zero then the delay, or the delay then
 * zero when reversed.
 */
package unnamed

class DelayCoroutine(
    private val reversed: Boolean,
    private val source: FlingSource,
    private val delayMillis: Long
) {
    suspend operator fun invoke() {
        val selector = source.dispatcher
        if (!reversed) {
            selector.dispatch(0L, delayMillis)
        } else {
            selector.dispatch(delayMillis, 0L)
        }
    }
}
