/*
 * Continuation for SuspendingTask.process that records the result on resumption and calls process
 * again with itself.
 */
package unnamed;

public final class ContinuationImpl3 extends b13 {
    public Object result;

    public int resultMask;
    public final SuspendingTask parent;

    public SuspendingTask label;

    public ContinuationImpl3(SuspendingTask task, b13 completion) {
        super(completion);
        this.parent = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit, leaving the lower bits of resultMask as they were.
        this.resultMask |= Integer.MIN_VALUE;
        return parent.process(this);
    }
}
