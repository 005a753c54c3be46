/*
 * Subscribes each incoming subscriber to the wrapped event source, first wrapping it in a
 * SubscriberWrapper built with the constant 2.
 */
package unnamed;

public final class SourceSubscriber extends SubscriptionBase {
    public final EventSource source;

    @Override
    public final void subscribeActual(EventSubscriber subscriber) {
        this.source.subscribe(new SubscriberWrapper(subscriber, 2));
    }

    public SourceSubscriber(EventSource eventSource) {
        this.source = eventSource;
    }
}
