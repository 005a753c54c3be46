package unnamed;

import io.reactivex.FlowableEmitter;

/** The in-app messages' analytics subscription (RxJava's on-subscribe step): starts sending events to the emitter. */
public interface AnalyticsSubscriber {
    void subscribeAnalytics(FlowableEmitter subscriber);
}
