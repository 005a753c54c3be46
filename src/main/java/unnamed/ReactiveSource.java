/*
 * FlowSource that connects a FlowSubscriber to one of five kinds of source, chosen by kind at
 * construction. Kind 0 is an EmitterSource fed through an emitter, 1 an array, 2 a List read
 * through its iterator, 3 an AppHelpers given a ResultSubscriber, and any other value a
 * CompletableSource given a CompletableObserver. For array and iterator sources, ItemPredicate
 * subscribers get a subscription built with flag 0 and all others with flag 1. A failure while
 * getting the iterator or subscribing to the emitter source first goes to rethrowFatal and is then
 * delivered as an error.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ReactiveSource extends FlowSource {
    /**
     * The kind must match the runtime type of source, since subscribe casts source according to
     * kind.
     */
    public ReactiveSource (Object source, int kind) {
        this.kind = kind;
        this.source = source;
        super();
    }

    /**
     * A List is always kind 2 and is read through its iterator on each subscribe.
     */
    public ReactiveSource(List list) {
        this.kind = 2;
        this.source = list;
        super();
    }

    /**
     * An empty iterator completes through Subscriptions.onComplete, and a failing hasNext is
     * reported through Subscriptions.onError. In both cases no IteratorSubscription is created.
     */
    public static void subscribeIterator(FlowSubscriber subscriber, Iterator iterator) {
        boolean hasNext;
        try {
            hasNext = iterator.hasNext();
        } catch (Throwable e) {
            MediaUtils.rethrowFatal(e);
            Subscriptions.onError(e, subscriber);
            return;
        }

        if (!hasNext) {
            Subscriptions.onComplete(subscriber);
            return;
        }

        if (subscriber instanceof ItemPredicate) {
            subscriber.onSubscribe(new IteratorSubscription((ItemPredicate) subscriber, iterator, 0));
            return;
        }
        subscriber.onSubscribe(new IteratorSubscription(subscriber, iterator, 1));
    }

    @Override
    public final void subscribe(FlowSubscriber subscriber) {

        switch (this.kind) {
            case 0 : {

                Object emitterSource = this.source;
                // The emitter mode comes from ExceptionsKt.ordinalOf(3), not from the caller. Mode
                // 0 gives an unbounded emitter, 1 and 3 give BackpressureSubscriber with flags 1
                // and 0, 4 gives QueueDrainSubscriber2, and any other mode gives
                // QueueDrainSubscriber2 sized by BUFFER_SIZE.
                int mode = ExceptionsKt.ordinalOf(3);
                BaseEmitter emitter;
                switch (mode) {
                    case 0:
                        emitter = new UnboundedSubscriber(subscriber);
                        break;
                    case 1:
                        emitter = new BackpressureSubscriber(subscriber, 1);
                        break;
                    case 3:
                        emitter = new BackpressureSubscriber(subscriber, 0);
                        break;
                    case 4:
                        emitter = new QueueDrainSubscriber2(subscriber);
                        break;
                    default:
                        emitter = new QueueDrainSubscriber2(subscriber, FlowSource.BUFFER_SIZE);
                        break;
                }


                // The subscriber receives the emitter before the source does, so it already holds
                // its subscription when emission starts.
                subscriber.onSubscribe(emitter);

                try {
                    ((EmitterSource) emitterSource).subscribe(emitter);
                } catch (Throwable e) {
                    MediaUtils.rethrowFatal(e);
                    // Exceptions thrown by the source itself are passed to the emitter as a
                    // failure instead of propagating to the caller.
                    emitter.fail(e);
                }

            }
            break;
            case 1 : {
                Object[] source = (Object[]) this.source;
                if (subscriber instanceof ItemPredicate) {
                    subscriber.onSubscribe(new ArrayIterableSubscription((ItemPredicate) subscriber, source, 0));
                } else {
                    subscriber.onSubscribe(new ArrayIterableSubscription(subscriber, source, 1));
                }
            }
            break;
            case 2: {
                Iterator iterator;
                try {
                    iterator = ((List) this.source).iterator();
                } catch (Throwable e) {
                    MediaUtils.rethrowFatal(e);
                    Subscriptions.onError(e, subscriber);
                    // Leaves the switch, so subscribeIterator is not reached without an iterator.
                    break;

                }
                subscribeIterator(subscriber, iterator);
            }
            break;
            case 3: {
                Object helpers = this.source;

                ResultSubscriber resultSubscriber = new ResultSubscriber(subscriber);
                ((AppHelpers) helpers).invokeSafely(resultSubscriber);

            }
            break;
            // Every kind other than 0 to 3 lands here, so source must then be a CompletableSource.
            default: {
                Object completableSource = this.source;
                CompletableObserver observer = new CompletableObserver(subscriber);
                ((CompletableSource) completableSource).subscribe(observer);
            }
        }
    }

    public final Object source;
    public final int kind;

}
