/*
 * Base for subscribers that buffer upstream items in a queue and leave delivery to the subclass's
 * drain. onSubscribe picks the queue. A fused source that grants mode 1 or 2 becomes the queue
 * itself, and any other source gets a BoundedQueue sized by prefetch. Upstream signals only update
 * done or the queue and then call drain.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class QueueDrainSubscriber extends AtomicInteger implements StreamSubscriber, UpstreamSubscription {
    public volatile boolean cancelled;
    public volatile boolean done;
    public final Downstream downstream;
    public final InnerConsumer inner;
    public final int limit;
    public int producedCount;
    public DrainQueue queue;
    public final int prefetch;
    public final ErrorCollector errors = new ErrorCollector();
    public volatile boolean terminated = false;
    public UpstreamSubscription upstream;
    public int sourceMode;

    /**
     * prefetch and limit are both fixed at 2, so the first request asks for two items.
     */
    public QueueDrainSubscriber(Downstream downstream) {
        this.downstream = downstream;
        this.prefetch = 2;
        this.limit = 2;
        this.inner = new InnerConsumer(this);
    }

    public abstract void drain();

    public abstract void onError2(Throwable th);

    public abstract void onItem(Object obj);

    public abstract void startUpstream();

    @Override
    public final void onComplete() {
        this.done = true;
        drain();
    }

    @Override
    public final void onNext(Object obj) {
        // In mode 2 the item is not offered, because the fused source already holds it and the
        // signal only triggers drain. An offer the queue refuses cancels upstream and reports an
        // error instead of dropping the item silently.
        if (this.sourceMode != 2 && !this.queue.offer(obj)) {
            this.upstream.cancel();
            onError(new IllegalStateException("Queue full?!"));
        } else {
            drain();
        }
    }

    @Override
    public final void onSubscribe(UpstreamSubscription subscription) {
        if (SubscriptionChecks.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            if (subscription instanceof FusedSubscription) {
                FuseableQueue fused = (FusedSubscription) subscription;
                int negotiateFusion = fused.negotiateFusion(7);
                // Synchronous fusion: the source itself is the queue and is already complete.
                if (negotiateFusion == 1) {
                    this.sourceMode = negotiateFusion;
                    this.queue = fused;
                    this.done = true;
                    // No request is made in this mode, because the source is already complete.
                    startUpstream();
                    drain();
                    return;
                } else if (negotiateFusion == 2) {
                    this.sourceMode = negotiateFusion;
                    this.queue = fused;
                    // startUpstream runs before request, since a request may deliver items into
                    // onNext and drain at once.
                    startUpstream();
                    subscription.request(this.prefetch);
                    return;
                }
            }
            this.queue = new BoundedQueue(this.prefetch);
            startUpstream();
            subscription.request(this.prefetch);
        }
    }
}
