// Stands in for gRPC's package-private long counters under MediaUtils' names (LongCounterFactory.create): the LongAdder counter, which needs no reflection here.
package unnamed

import java.util.concurrent.atomic.LongAdder

/** gRPC's counter interface (public in grpc-core). */
typealias AtomicCounter2Base = io.grpc.internal.LongCounter

/** The LongAdder counter; [instance] is the failure met while setting it up (none: LongAdder is there). */
class PrimaryCounter : io.grpc.internal.LongCounter {
    private val adder = LongAdder()

    override fun add(delta: Long) = adder.add(delta)

    override fun value(): Long = adder.sum()

    companion object {
        @JvmField
        val instance: Throwable? = null
    }
}
