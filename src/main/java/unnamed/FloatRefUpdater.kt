/*
 * Scrolls a consumer by a fixed amount and writes the distance consumed into the shared FloatRef.
 */
package unnamed

import kotlin.jvm.internal.Ref

class FloatRefUpdater(
    private val target: Ref.FloatRef,
    private val amount: Float
) : suspend (ScrollConsumer) -> Unit {
    override suspend fun invoke(consumer: ScrollConsumer) {
        val consumed = consumer.scrollBy(amount)
        target.element = consumed
    }
}
