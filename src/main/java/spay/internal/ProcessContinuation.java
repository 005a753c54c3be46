/*
 * Saves a StateProcessor's suspended process call together with its result, so that process can
 * pick up again once the coroutine resumes.
 */
package spay.internal;

import unnamed.Continuation3;

public final class ProcessContinuation extends Continuation3 {
    public final StateProcessor owner;
    public StateProcessor step;
    public Object result;
    public int label;

    public ProcessContinuation(StateProcessor stateProcessor, Continuation3 continuation) {
        super(continuation);
        owner = stateProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the top bit of label and re-enters process with this object.
        label |= Integer.MIN_VALUE;
        return owner.process(null, this);
    }
}
