package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * The base of AsyncApplyFuture, a future that applies a transform to the value of an input
 * future (Guava's AbstractTransformFuture, package-private there). Whoever creates it adds it to the input
 * future as a listener; when the input is done, {@link #run()} transforms its value and hands the result to
 * {@link #setResult(Object)}. A failed or cancelled input fails or cancels this future; cancelling this
 * future cancels the input.
 */
public abstract class TransformFutureBase extends AbstractFuture implements Runnable {
    public ListenableFuture inputFuture;
    public Object transform;

    public TransformFutureBase(ListenableFuture inputFuture, Object transform) {
        this.inputFuture = inputFuture;
        this.transform = transform;
    }

    /** Applies the transform to the input's value. */
    public abstract Object doTransform(Object transform, Object value) throws Exception;

    /** Completes this future from what the transform returned. */
    public abstract void setResult(Object result);

    @Override
    public final void run() {
        ListenableFuture input = this.inputFuture;
        Object function = this.transform;
        if (isCancelled() || input == null || function == null) {
            return;
        }
        this.inputFuture = null;
        if (input.isCancelled()) {
            setFuture(input);
            return;
        }
        Object value;
        try {
            value = Futures.getDone(input);
        } catch (CancellationException e) {
            cancel(false);
            return;
        } catch (ExecutionException e) {
            setException(e.getCause());
            return;
        } catch (RuntimeException | Error e) {
            setException(e);
            return;
        }
        Object result;
        try {
            result = doTransform(function, value);
        } catch (Throwable t) {
            setException(t);
            return;
        } finally {
            this.transform = null;
        }
        setResult(result);
    }

    @Override
    protected void afterDone() {
        ListenableFuture input = this.inputFuture;
        if (input != null && isCancelled()) {
            input.cancel(wasInterrupted());
        }
        this.inputFuture = null;
        this.transform = null;
    }
}
