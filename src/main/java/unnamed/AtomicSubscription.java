/*
 * Tracks a subscriber's outstanding demand in the AtomicLong value itself: Long.MAX_VALUE stops
 * further accumulation. Both request and cancel then notify the upstream read from the volatile
 * field. While that field is null, the new demand or the cancellation is only recorded.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class AtomicSubscription extends AtomicLong implements Subscription {
    public volatile UpstreamSource upstream;
    public long emitted;
    public final FlowSubscriber subscriber;

    public AtomicSubscription(FlowSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    // Long.MIN_VALUE marks a cancelled subscription
    @Override
    public final void cancel() {
        // The plain get skips the write when the subscription is already cancelled. getAndSet then
        // lets exactly one caller see a non-cancelled earlier value, so removal from upstream
        // happens once.
        if (this.get() != Long.MIN_VALUE && this.getAndSet(Long.MIN_VALUE) != Long.MIN_VALUE) {
            final UpstreamSource upstream = this.upstream;
            if (upstream != null) {
                upstream.remove(this);
                upstream.drain();
            }
        }
    }

    @Override
    public final void request(long n) {
        if (SubscriptionValidation.isValidRequest(n)) {
            long current;
            // Retries until the CAS wins, and gives up on a cancelled or MAX_VALUE state; with 5
            // pending and n = 3, the stored value becomes addCapped(5, 3). An invalid n changes
            // nothing and skips the drain.
            do {
                current = this.get();
            } while (current != Long.MIN_VALUE && current != Long.MAX_VALUE
                    && !this.compareAndSet(current, DemandMath.addCapped(current, n)));
            final UpstreamSource upstream = this.upstream;
            if (upstream != null) {
                upstream.drain();
            }
        }
    }
}
