/*
 * Pairs a CountDownLatch with a mutable subscriber. Equality and the hash both use the two fields,
 * so setting subscriber changes how an instance compares and hashes.
 */
package unnamed

import java.util.concurrent.CountDownLatch

class LatchDependency(val latch: CountDownLatch) {
    var subscriber: Subscriber? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatchDependency) return false
        return latch == other.latch && subscriber == other.subscriber
    }

    override fun hashCode(): Int = latch.hashCode() * 31 + (subscriber?.hashCode() ?: 0)

    override fun toString(): String = "Dependency(latch=$latch, subscriber=$subscriber)"
}
