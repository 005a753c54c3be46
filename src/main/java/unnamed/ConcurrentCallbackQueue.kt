/*
 * Collects lm0 callbacks under one lock and runs the supplied action only for the caller whose
 * enqueue brings the count to one, so concurrent callers share a single run. The atomic state
 * packs that count together with a generation. drainCallbacks swaps the pending and spare lists,
 * zeroes the count while advancing the generation, and hands each queued callback to the consumer.
 * If the action throws, the first error is kept, every pending callback receives it, and later
 * enqueues get it at once. The returned handle captures the generation recorded at enqueue time.
 */
package unnamed

import androidx.collection.MutableObjectList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.DisposableHandle

internal class ConcurrentCallbackQueue {
    /**
     * Guards pending, spare and failure; every compare-and-set on state below also runs while it
     * is held.
     */
    val lock = Any()

    // Low 27 bits count the enqueued callbacks, the next 4 bits hold the generation
    val state = AtomicInteger(0)
    /**
     * Swapped with spare on each drain, so the drained list can be cleared and reused without
     * allocating a new one.
     */
    var pending = MutableObjectList<Any?>()
    var spare = MutableObjectList<Any?>()
    /**
     * Set only once, by the first failing action, and never cleared here; from then on each
     * enqueue fails its callback immediately.
     */
    var failure: Throwable? = null

    fun enqueueAndRun(callback: lm0, action: () -> Unit): DisposableHandle {
        var shouldRun = false
        val generation = Ref.IntRef()
        generation.element = -1
        synchronized(lock) {
            failure?.let { error ->
                callback.b(error)
                return r27.f
            }
            var current: Int
            var next: Int
            // Adds one to the whole word; the count has 27 bits, so up to 0x7ffffff enqueues fit
            // between resets.
            do {
                current = state.get()
                next = current + 1
                if (state.compareAndSet(current, next)) break
            } while (true)
            // Example: state 0 becomes 1, so the low bits are 1 and this caller runs the action. A
            // second enqueue before any reset makes 2 and only queues.
            shouldRun = (next and 0x7ffffff) == 1
            // Example: after two resets the word is 2 shl 27, so the next enqueue records
            // generation 2.
            generation.element = (next ushr 27) and 0xf
            pending.add(callback)
        }
        // action runs outside the lock, so other callers can enqueue while it is running.
        if (shouldRun) {
            try {
                action()
            } catch (e: Throwable) {
                synchronized(lock) {
                    if (failure == null) {
                        failure = e
                        val callbacks = pending.a
                        val size = pending.size
                        for (index in 0 until size) {
                            (callbacks[index] as lm0).b(e)
                        }
                        pending.clear()
                        var current: Int
                        var next: Int
                        do {
                            current = state.get()
                            // Zeroes the count and advances the 4-bit generation, wrapping 15 back
                            // to 0.
                            next = ((((current ushr 27) and 0xf) + 1) and 0xf) shl 27
                            if (state.compareAndSet(current, next)) break
                        } while (true)
                    }
                }
            }
        }
        // Reached only after the locked block set generation, since the failure path returned
        // earlier.
        return ysa(fd(callback, this, generation, 2))
    }

    fun drainCallbacks(consumer: (lm0) -> Unit) {
        synchronized(lock) {
            val current = pending
            pending = spare
            spare = current
            var entry: Int
            var next: Int
            do {
                entry = state.get()
                next = ((((entry ushr 27) and 0xf) + 1) and 0xf) shl 27
                if (state.compareAndSet(entry, next)) break
            } while (true)
            // The consumer runs with the lock held. Enqueues from other threads wait until it
            // finishes, while a reentrant enqueue from the same thread lands in the new pending
            // list.
            val size = current.size
            for (index in 0 until size) {
                consumer(current[index] as lm0)
            }
            current.clear()
        }
    }
}
