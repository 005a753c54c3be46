/*
 * Buffers values pushed from upstream and hands them to a FlowSubscriber only as far as downstream
 * demand allows. The constructor taking a capacity selects variant 0, which queues every value in
 * an SpscQueue. The one-argument constructor selects variant 1, which keeps only the latest
 * undelivered value in an AtomicReference. emit, tryError and onRequested all lead into drain,
 * where the wip counter ensures one thread delivers at a time; onCancelled uses the same counter
 * to discard buffered values.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class QueueDrainSubscriber2 extends AbstractBasicSubscriber {
    /**
     * Volatile so a drain on another thread sees termination; error is written before done is set,
     * so a reader that sees done true also sees the error.
     */
    public volatile boolean done;
    /**
     * Null for normal completion; when set, drain reports it through error() instead of
     * complete().
     */
    public Throwable error;
    /**
     * SpscQueue in variant 0 and AtomicReference in variant 1; every use casts according to
     * switching_field.
     */
    public final Object queue;
    public final int switching_field;
    /**
     * Counts pending drain requests: whoever moves it up from 0 owns delivery, and other callers
     * only increment it so the owner loops again.
     */
    public final AtomicInteger wip;

    public QueueDrainSubscriber2(FlowSubscriber flowSubscriber, int capacity) {
        super(flowSubscriber);
        this.switching_field = 0;
        this.queue = new SpscQueue(capacity);
        this.wip = new AtomicInteger();
    }

    @Override
    public final void emit(Object value) {
        switch (this.switching_field) {
            case 0:
                // Values arriving after termination or cancellation are dropped silently.
                if (this.done || this.resources.isCancelled()) {
                    return;
                }
                // A null value terminates the stream with a NullPointerException through fail and
                // is never queued.
                if (value == null) {
                    fail(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
                    return;
                } else {
                    ((SpscQueue) this.queue).offer(value);
                    // drain delivers at once if demand exists; otherwise the value waits in the
                    // queue.
                    drain();
                    return;
                }
            default:
                if (this.done || this.resources.isCancelled()) {
                    return;
                }
                // Unlike variant 0, a non-null value replaces any undelivered one: emitting A then
                // B before any demand delivers only B.
                if (value == null) {
                    fail(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
                    return;
                } else {
                    ((AtomicReference) this.queue).set(value);
                    drain();
                    return;
                }
        }
    }

    @Override
    public final void onRequested() {
        switch (this.switching_field) {
            case 0:
                drain();
                break;
            default:
                drain();
                break;
        }
    }

    @Override
    public final void onCancelled() {
        switch (this.switching_field) {
            case 0:
                // Clears the buffer only if no drain is running; otherwise the increment makes the
                // running drain loop again, see the cancellation and clear it itself.
                if (this.wip.getAndIncrement() == 0) {
                    ((SpscQueue) this.queue).clear();
                    break;
                }
                break;
            default:
                if (this.wip.getAndIncrement() == 0) {
                    ((AtomicReference) this.queue).lazySet(null);
                    break;
                }
                break;
        }
    }

    @Override
    public final boolean tryError(Throwable throwable) {
        switch (this.switching_field) {
            case 0:
                // Returns false once terminated or cancelled, so only the first error is kept.
                if (this.done || this.resources.isCancelled()) {
                    return false;
                }
                this.error = throwable;
                this.done = true;
                drain();
                return true;
            default:
                if (this.done || this.resources.isCancelled()) {
                    return false;
                }
                this.error = throwable;
                this.done = true;
                drain();
                return true;
        }
    }

    // Emits queued values up to the requested amount; only one thread drains at a time.
    public final void drain() {
        switch (this.switching_field) {
            case 0:
                // Only the caller that raises wip from 0 enters the loop; concurrent calls just
                // add to wip and return.
                if (this.wip.getAndIncrement() == 0) {
                    FlowSubscriber subscriber = this.downstream;
                    SpscQueue spscQueue = (SpscQueue) this.queue;
                    // missed is the number of drain requests this pass accounts for; subtracting
                    // it at the end shows whether more arrived meanwhile.
                    int missed = 1;
                    do {
                        // Demand is re-read from get() on each pass, so requests made during
                        // delivery are honoured on the next pass.
                        long requested = get();
                        long emitted;
                        for (emitted = 0L; emitted != requested; emitted += 1L) {
                            if (this.resources.isCancelled()) {
                                spscQueue.clear();
                                return;
                            }
                            // done is read before polling: if it was true and the poll then finds
                            // nothing, no further value can arrive, so terminating is correct.
                            boolean isDone = this.done;
                            Object item = spscQueue.poll();
                            boolean empty = item == null;
                            if (isDone && empty) {
                                Throwable failure = this.error;
                                if (failure != null) {
                                    error(failure);
                                    return;
                                }
                                complete();
                                return;
                            }
                            // Queue empty but not terminated: stop early and wait for the next
                            // emit.
                            if (empty) {
                                break;
                            }
                            subscriber.onNext(item);
                        }
                        // When demand is used up, terminal state is still checked without taking
                        // an item, so completion or error reaches downstream even with zero
                        // demand. Example: two requested and three queued emits two, finds the
                        // queue non-empty and leaves the third for a later request.
                        if (emitted == requested) {
                            if (this.resources.isCancelled()) {
                                spscQueue.clear();
                                return;
                            }
                            boolean isDone = this.done;
                            boolean empty = spscQueue.isEmpty();
                            if (isDone && empty) {
                                Throwable failure = this.error;
                                if (failure != null) {
                                    error(failure);
                                    return;
                                }
                                complete();
                                return;
                            }
                        }
                        // Subtracts what was delivered from the outstanding demand.
                        if (emitted != 0L) {
                            RequestAccounting.produced(this, emitted);
                        }
                        // Example: if two more drain calls arrived during this pass, wip is 3, and
                        // subtracting missed 1 leaves 2, so the loop runs again.
                        missed = this.wip.addAndGet(-missed);
                    } while (missed != 0);
                    return;
                }
                return;
            default:
                if (this.wip.getAndIncrement() == 0) {
                    FlowSubscriber subscriber = this.downstream;
                    AtomicReference latest = (AtomicReference) this.queue;
                    int missed = 1;
                    do {
                        long requested = get();
                        long emitted;
                        for (emitted = 0L; emitted != requested; emitted += 1L) {
                            if (this.resources.isCancelled()) {
                                latest.lazySet(null);
                                return;
                            }
                            boolean isDone = this.done;
                            // getAndSet takes the latest value and clears the slot in one step, so
                            // a value emitted concurrently is either taken now or left for the
                            // next pass.
                            Object item = latest.getAndSet(null);
                            boolean empty = item == null;
                            if (isDone && empty) {
                                Throwable failure = this.error;
                                if (failure != null) {
                                    error(failure);
                                    return;
                                }
                                complete();
                                return;
                            }
                            if (empty) {
                                break;
                            }
                            subscriber.onNext(item);
                        }
                        if (emitted == requested) {
                            if (this.resources.isCancelled()) {
                                latest.lazySet(null);
                                return;
                            }
                            boolean isDone = this.done;
                            // Peeks without clearing, so a pending value stays for later demand.
                            boolean empty = latest.get() == null;
                            if (isDone && empty) {
                                Throwable failure = this.error;
                                if (failure != null) {
                                    error(failure);
                                    return;
                                }
                                complete();
                                return;
                            }
                        }
                        if (emitted != 0L) {
                            RequestAccounting.produced(this, emitted);
                        }
                        missed = this.wip.addAndGet(-missed);
                    } while (missed != 0);
                    return;
                }
                return;
        }
    }

    /**
     * One-argument constructor selecting the latest-value variant.
     */
    public QueueDrainSubscriber2(FlowSubscriber flowSubscriber) {
        super(flowSubscriber);
        this.switching_field = 1;
        this.queue = new AtomicReference();
        this.wip = new AtomicInteger();
    }
}
