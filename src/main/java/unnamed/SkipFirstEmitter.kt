/*
 * Drops values until the counter, which can be shared through Ref.IntRef, reaches limit, then
 * forwards each later value to delegate.
 */
package unnamed

import kotlin.jvm.internal.Ref

class SkipFirstEmitter<T>(
    val counter: Ref.IntRef,
    val limit: Int,
    val delegate: je6<T>
) : je6<T> {

    override suspend fun emit(value: T) {
        if (counter.element < limit) {
            counter.element++
            return
        }

        delegate.emit(value)
    }
}
