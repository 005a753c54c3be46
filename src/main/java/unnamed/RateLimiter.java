/*
 * Counts tokens in thousandths without locking, through an AtomicInteger; it starts full at
 * capacity, and each tryAcquire spends one whole token.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public final class RateLimiter {
    public final AtomicInteger tokens = new AtomicInteger();
    public final int maxTokens;
    public final int capacity;
    public final int threshold;

    public RateLimiter(float ttl, float mttl) {
        this.maxTokens = (int) (mttl * 1000);
        this.capacity = (int) (ttl * 1000);
        this.threshold = this.capacity / 2;
        this.tokens.set(this.capacity);
    }

    /**
     * The compare-and-set loop retries when another thread changes the count first, and the count
     * never drops below 0. It returns true only while the remainder stays above half the capacity:
     * with ttl 10 the count starts at 10000, and the fifth call leaves 5000 and returns false.
     */
    public final boolean tryAcquire() {
        int previous;
        do {
            previous = this.tokens.get();
            if (previous == 0) return false;
        } while (!this.tokens.compareAndSet(previous, Math.max(previous - 1000, 0)));
        return previous - 1000 > this.threshold;
    }

    /**
     * Equality and hashCode use only capacity and maxTokens, never the current count.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RateLimiter)) {
            return false;
        }
        RateLimiter other = (RateLimiter) obj;
        return this.capacity == other.capacity && this.maxTokens == other.maxTokens;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.capacity, this.maxTokens});
    }
}
