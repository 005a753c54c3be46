package spay.internal;

import kotlin.coroutines.Continuation;
import unnamed.Continuation3;

public final class CollectContinuation extends Continuation3 {
    public final EmitOwner owner;
    public Object result;
    public int label;

    public CollectContinuation(EmitOwner emitOwner, Continuation continuation) {
        super(continuation);
        owner = emitOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
