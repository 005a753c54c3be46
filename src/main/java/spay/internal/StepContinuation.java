/*
 * Stores the progress of a suspended runStep call so that runStep can be re-entered with the
 * result the coroutine delivered.
 */
package spay.internal;

import unnamed.Continuation3;

public final class StepContinuation extends Continuation3 {
    public final StepContinuationOwner owner;
    public StepContinuationOwner step;
    public Object result;
    public int label;

    public StepContinuation(StepContinuationOwner stepContinuationOwner, Continuation3 continuation) {
        super(continuation);
        owner = stepContinuationOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the top bit of label before runStep is re-entered with this object.
        label |= Integer.MIN_VALUE;
        return owner.runStep(null, this);
    }
}
