/*
 * Continuation for SuspendOperations.execute: resuming stores the result, sets label's sign bit,
 * and re-enters execute with four nulls and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;

    public SuspendContinuation2(Continuation continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendOperations.execute(null, null, null, null, this);
    }
}
