package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Emits a single scalar value to an {@link EmissionObserver}, either from
 * {@link #run()} or through {@link #poll()}.
 */
public final class ScalarSubscription2
extends AtomicInteger
implements DisposableQueue, Runnable
{
    @Override
    public boolean offer(Object value)
    {
        // Should not be used
        throw new UnsupportedOperationException(
            "Should not be called!");
    }

    /**
     * The actual source of emission in the form of a scalar value.
     */
    public final Object value;

    /**
     * The actual subscriber-side wrapper.
     */
    public final EmissionObserver downstream;

    /**
     * Indicates the value has not been emitted yet.
     */
    private static final int NO_REQUEST = 0;

    /**
     * Indicates the value is waiting to be polled.
     */
    private static final int REQUESTED = 1;

    /**
     * Indicates the value is being emitted by {@link #run()}.
     */
    private static final int COMPLETED = 2;

    /**
     * Indicates the value was taken or the subscription was disposed.
     */
    private static final int CANCELLED = 3;

    /**
     * Constructor.
     */
    public ScalarSubscription2(EmissionObserver downstream, Object value)
    {
        this.downstream = downstream;
        this.value = value;
    }

    @Override
    public void clear()
    {
        lazySet(CANCELLED);
    }

    @Override
    public void dispose()
    {
        set(CANCELLED);
    }

    @Override
    public boolean isEmpty()
    {
        // Empty once the value has been emitted, taken or disposed.
        return get() > REQUESTED;
    }

    @Override
    public Object poll()
    {
        // Hands out the value once, then reports null from then on.
        int state = get();
        if ((state == NO_REQUEST || state == REQUESTED) && compareAndSet(state, CANCELLED))
        {
            return value;
        }
        return null;
    }

    @Override
    public void run()
    {
        // The plain read skips the CAS once past NO_REQUEST. The CAS makes onNext happen at most
        // once, even under concurrent run() calls.
        if (get() == NO_REQUEST && compareAndSet(NO_REQUEST, COMPLETED))
        {
            Object v = value;
            EmissionObserver s = this.downstream;
            s.onNext(v);
            // If dispose() ran during onNext, the state is CANCELLED and onComplete is skipped.
            if (get() == COMPLETED)
            {
                lazySet(CANCELLED);
                s.onComplete();
            }
        }
    }

}
