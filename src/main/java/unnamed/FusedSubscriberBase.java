package unnamed;

import io.reactivex.internal.subscribers.BasicFuseableSubscriber;
import org.reactivestreams.Subscriber;

/**
 * Base of the one-to-one fuseable operators (map, doOnNext): RxJava's BasicFuseableSubscriber,
 * whose fusion request passes through to upstream unless the downstream asks for a thread boundary.
 */
public abstract class FusedSubscriberBase extends BasicFuseableSubscriber {

    public FusedSubscriberBase(Subscriber downstream) {
        super(downstream);
    }

    @Override
    public int requestFusion(int mode) {
        return transitiveBoundaryFusion(mode);
    }
}
