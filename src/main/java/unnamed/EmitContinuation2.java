/*
 * Resumption record for the holder's emit: invokeSuspend saves the resumed value in pending, sets
 * the sign bit of label, and calls emit again with null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class EmitContinuation2 extends Continuation3 {
    public Object pending;
    public int label;
    public Object L$0;
    public final SuspendStateHolder this$0;

    public EmitContinuation2(SuspendStateHolder suspendStateHolder, Continuation completion) {
        super(completion);
        this.this$0 = suspendStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pending = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
