/*
 * Joins two views of one scheduled task: results, listeners and cancellation go to the listenable
 * delegate, while delay and ordering come from the scheduler's handle. The handle is cancelled
 * only after the delegate has accepted the cancel.
 */
package unnamed;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A scheduled task as ListenableScheduledExecutor hands it out: the listenable task for results and
 * listeners, the scheduler's handle for the delay; cancelling cancels both.
 */
public final class ScheduledFutureWrapper<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V>
        implements ScheduledFuture<V> {
    private final ScheduledFuture<?> scheduledDelegate;

    public ScheduledFutureWrapper(ListenableFuture<V> delegate, ScheduledFuture<?> scheduledDelegate) {
        super(delegate);
        this.scheduledDelegate = scheduledDelegate;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = super.cancel(mayInterruptIfRunning);
        // A delegate that has already finished or been cancelled returns false, and then the
        // scheduler's handle is left as it is.
        if (cancelled) {
            this.scheduledDelegate.cancel(mayInterruptIfRunning);
        }
        return cancelled;
    }

    @Override
    public long getDelay(TimeUnit unit) {
        return this.scheduledDelegate.getDelay(unit);
    }

    @Override
    public int compareTo(Delayed other) {
        // Ordering against other Delayed values follows the handle's delay, not the listenable
        // delegate.
        return this.scheduledDelegate.compareTo(other);
    }
}
