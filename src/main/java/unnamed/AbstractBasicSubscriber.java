/*
 * Base for a subscriber that sends signals to one downstream FlowSubscriber and counts outstanding
 * demand in its own AtomicLong value. request checks the amount, adds it and calls the onRequested
 * hook. complete and error reach downstream only while resources is not disposed, and they dispose
 * it afterwards. cancel disposes the same reference and calls onCancelled. Subclasses supply emit
 * and may override the hooks and tryError.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractBasicSubscriber extends AtomicLong implements UpstreamSubscription {
    public final FlowSubscriber downstream;
    public final DisposableRef resources;

    public AbstractBasicSubscriber(FlowSubscriber flowSubscriber) {
        this.downstream = flowSubscriber;
        this.resources = new DisposableRef(3);
    }

    @Override
    public final void cancel() {
        // Disposing first makes any later complete or error find isDisposed true and skip the
        // downstream.
        DisposableRefs.dispose(this.resources);
        onCancelled();
    }

    public final void complete() {
        DisposableRef ref = this.resources;
        if (!ref.isDisposed()) {
            try {
                this.downstream.onComplete();
            } finally {
                // The finally disposes even when onComplete throws, so a later error call is still
                // skipped.
                DisposableRefs.dispose(ref);
            }
        }
    }

    public abstract void emit(Object obj);

    public final void fail(Throwable th) {
        // An error that can no longer reach downstream goes to UndeliverableErrors instead of
        // being lost.
        if (!tryError(th)) {
            UndeliverableErrors.report(th);
        }
    }

    public final boolean error(Throwable th) {
        if (th == null) {
            th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        DisposableRef ref = this.resources;
        if (ref.isDisposed()) {
            return false;
        }
        try {
            this.downstream.onError(th);
        } finally {
            DisposableRefs.dispose(ref);
        }
        return true;
    }

    public void onRequested() {
    }

    public void onCancelled() {
    }

    public boolean tryError(Throwable th) {
        return error(th);
    }

    @Override
    public final void request(long j) {
        if (Subscriptions.validateRequest(j)) {
            RequestCounter.add(this, j);
            onRequested();
        }
    }

    @Override
    public final String toString() {
        return StringConcat.join(getClass().getSimpleName(), "{", super.toString(), "}");
    }
}
