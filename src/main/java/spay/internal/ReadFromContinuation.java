/*
 * Keeps a suspended readFrom call on its owner, with a state slot next to result and label, and
 * resumes readFrom with this object as continuation.
 */
package spay.internal;

import androidx.datastore.core.CorruptionException;

import unnamed.Continuation3;

public final class ReadFromContinuation extends Continuation3 {
    public final FlowOwner owner;
    public Object state;
    public Object result;
    public int label;

    public ReadFromContinuation(FlowOwner flowOwner, Continuation3 continuation) {
        super(continuation);
        owner = flowOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the top bit of label before readFrom is called again.
        label |= Integer.MIN_VALUE;
        return owner.readFrom(null, this);
    }
}
