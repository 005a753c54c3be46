/*
 * Holds the resumable state of a SuspendFunction.execute call: the fields keep values across
 * suspension, and resuming calls execute again with this frame.
 */
package unnamed;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

public final class SuspendRetry extends Continuation3 {
    public final SuspendFunction owner;
    public Collection collection;
    public Function1 block;
    public Object result;
    public int label;

    public SuspendRetry(SuspendFunction suspendFunction, Continuation3 continuation) {
        super(continuation);
        this.owner = suspendFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set with the result stored before re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
