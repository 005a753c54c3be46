// Stands in for gRPC's package-private AtomicLong counter under MediaUtils' name (a merged class, [kind] 0).
package unnamed

import java.util.concurrent.atomic.AtomicLong

class FallbackCounter(@JvmField val kind: Int) : io.grpc.internal.LongCounter {
    private val counter = AtomicLong()

    override fun add(delta: Long) {
        counter.getAndAdd(delta)
    }

    override fun value(): Long = counter.get()
}
