/*
 * Continuation for one suspend function on its owner: when resumed, it stores the result, flags
 * the label and calls back into the owner's resume.
 */
package unnamed;

public final class SuspendContinuation3 extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public SuspendContinuation3(SuspendOwner suspendOwner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as a resumption
        int i = this.label | Integer.MIN_VALUE;
        this.label = i;
        return this.owner.resume(this);
    }
}
