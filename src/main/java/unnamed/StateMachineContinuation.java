/*
 * Continuation for SuspendingTask.execute: on resume it saves the result, sets the sign bit of
 * label, and calls execute again with itself so the task can continue.
 */
package unnamed;

public final class StateMachineContinuation extends ContinuationImpl {
    public final SuspendingTask owner;
    public Object result;
    public int label;

    public StateMachineContinuation(SuspendingTask suspendingTask, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = suspendingTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
