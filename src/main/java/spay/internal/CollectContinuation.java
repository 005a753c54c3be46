/*
 * Holds the suspended state of a call to the owner's emit, so that emit can be re-entered later
 * with the value the coroutine delivered.
 */
package spay.internal;

import kotlin.coroutines.Continuation;
import unnamed.Continuation3;
import unnamed.SuspendStateHolder;

public final class CollectContinuation extends Continuation3 {
    public final SuspendStateHolder owner;
    public Object result;
    public int label;

    public CollectContinuation(SuspendStateHolder emitOwner, Continuation continuation) {
        super(continuation);
        owner = emitOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The top bit of label is set before emit is re-entered with this object as its
        // continuation.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
