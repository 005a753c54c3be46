// A call suspended until a callback resumes it: kotlinx.coroutines' cancellable continuation (which
// Kotlin code cannot name) over the caller's intercepted continuation, with the given resume mode.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;

public class CancellableWaiter<T> implements Continuation<T> {
    private final CancellableContinuationImpl<T> continuation;

    @SuppressWarnings("unchecked")
    public CancellableWaiter(int resumeMode, Continuation<? super T> delegate) {
        continuation = new CancellableContinuationImpl<>((Continuation<T>) delegate, resumeMode);
    }

    /** Ties the wait to the caller's job; done before the callback may answer. */
    public void initCancellability() {
        continuation.initCancellability();
    }

    /** The value, or the suspension marker while the callback has not answered. */
    public Object getResult() {
        return continuation.getResult();
    }

    /** Ties the wait to the caller's job and returns the value, or the marker while it waits. */
    public Object awaitResult() {
        continuation.initCancellability();
        return continuation.getResult();
    }

    /** Cancels the wait; returns whether this call cancelled it. */
    public boolean cancel() {
        return continuation.cancel(null);
    }

    /** Runs the handler once if the wait is cancelled. */
    public void onCancellation(kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> handler) {
        continuation.invokeOnCancellation(handler);
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}
