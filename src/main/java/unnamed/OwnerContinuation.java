/*
 * Carries the working values of StateMachine.retry across a suspension. On resume, invokeSuspend
 * records the resume value in result and sets the highest bit of label. It then calls owner.retry
 * again with zero, 0L, null and this object.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class OwnerContinuation extends b13 {
        
    public final StateMachine owner;
    public int index;
    public int offset;
    public int stage;
    public long timeout;
    public int count;
    public Function1 callback;
    public Object result;
    public int label;

    public OwnerContinuation(StateMachine owner, b13 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.retry(0, 0L, null, this);
    }
}
