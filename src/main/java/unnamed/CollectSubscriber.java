/*
 * Collects every item of an upstream Flowable into the collection held in the inherited value
 * slot, then emits that collection as one result on completion. onSubscribe hands this object
 * downstream and asks for unbounded demand. onNext appends items, onError drops the collection and
 * forwards the error, and cancel clears the collection and cancels upstream.
 */
package unnamed;

import java.util.Collection;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.DeferredScalarSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscription;

public final class CollectSubscriber extends DeferredScalarSubscription implements FlowableSubscriber, Subscription {
    public Subscription upstream;

    public CollectSubscriber(FlowableSubscriber actual) {
        super(actual);
    }

    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);
            // Unbounded demand, because the whole stream must be gathered before the single result
            // can be emitted.
            s.request(Long.MAX_VALUE);
        }

    }

    @Override
    public final void onNext(Object t) {
        Collection collection = (Collection)this.value;
        // The value is null after onError or cancel, so items that arrive late are ignored rather
        // than added.
        if (collection != null) {
            collection.add(t);
        }

    }

    @Override
    public final void onError(Throwable t) {
        this.value = null;
        this.downstream.onError(t);
    }

    @Override
    public final void onComplete() {
        Object value = this.value;
        this.complete(value);
    }

    @Override
    public final void cancel() {
        this.set(4);
        this.value = null;
        // upstream is only assigned in onSubscribe, so cancel must not run before it.
        this.upstream.cancel();
    }
}
