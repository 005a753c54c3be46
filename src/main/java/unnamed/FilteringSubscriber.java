/*
 * Passes to the downstream subscriber only the items that satisfy the predicate. The filter
 * applies both on the push path (onNext through matches) and on the fused pull path (poll). When a
 * pushed item is rejected, one more item is requested from upstream so downstream demand is not
 * lost.
 */
package unnamed;

public final class FilteringSubscriber extends FuseableSubscriberBase implements ItemPredicate {

    public final ValuePredicate predicate;

    public FilteringSubscriber(FlowSubscriber flowSubscriber, ValuePredicate predicate) {
        super(flowSubscriber);
        this.predicate = predicate;
    }

    @Override
    public final boolean matches(Object obj) {
        if (this.done) {
            return false;
        }
        int mode = this.sourceMode;
        FlowSubscriber flowSubscriber = this.downstream;
        // In a fused mode the item is not tested here. Downstream gets a null signal to pull
        // through poll, where the filter is applied.
        if (mode != 0) {
            flowSubscriber.onNext(null);
            return true;
        }
        boolean test;
        try {
            test = this.predicate.test(obj);
        } catch (Throwable error) {
            MediaUtils.rethrowFatal(error);
            this.upstream.cancel();
            onError(error);
            return true;
        }
        if (test) {
            flowSubscriber.onNext(obj);
        }
        return test;
    }

    @Override
    public final void onNext(Object obj) {
        if (!matches(obj)) {
            this.upstream.request(1L);
        }
    }

    @Override
    public final Object poll() {
        FusedQueue fusedQueue = this.queue;
        while (true) {
            Object poll = fusedQueue.poll();
            if (poll == null) {
                return null;
            }
            if (this.predicate.test(poll)) {
                return poll;
            }
            // A skipped item is replaced with a request for one more only when sourceMode is 2.
            if (this.sourceMode == 2) {
                fusedQueue.request(1L);
            }
        }
    }
}
