/*
 * Continuation frame for a suspending FlowOwner.execute call. On resume it stores the result, sets
 * the sign bit of label and re-enters execute with itself so the state machine can continue.
 */
package unnamed;

public final class FlowContinuation2 extends ContinuationImpl {

    public FlowContinuation2(FlowOwner owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks that the frame is resuming, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }

    public Object result;
    public int label;
    public final FlowOwner owner;
    public FlowOwner savedFlow;
}
