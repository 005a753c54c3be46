/*
 * Runnable that, when run, resumes a suspended coroutine with a failure carrying the stored
 * exception, so the coroutine sees that exception thrown where it suspended.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Retrofit's dispatched rethrow (kind 9): resumes the intercepted continuation with the exception. */
public final class DispatchedRethrow implements Runnable {
    public final int kind;
    private final Continuation<?> continuation;
    private final Throwable exception;

    public DispatchedRethrow(int kind, Continuation<?> continuation, Throwable exception) {
        this.kind = kind;
        this.continuation = continuation;
        this.exception = exception;
    }

    /**
     * intercepted makes the resume go through the continuation's dispatcher instead of running
     * inline on the caller's thread.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ((Continuation<Object>) IntrinsicsKt.intercepted(continuation)).resumeWith(ResultKt.createFailure(exception));
    }
}
