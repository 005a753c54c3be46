package unnamed;

/**
 * A fused queue that is also a disposable (RxJava's QueueDisposable as ScalarSubscription2 implements it):
 * offer, poll, isEmpty and clear of the queue, dispose of the subscription.
 */
public interface DisposableQueue {
    boolean offer(Object value);

    Object poll();

    boolean isEmpty();

    void clear();

    void dispose();
}
