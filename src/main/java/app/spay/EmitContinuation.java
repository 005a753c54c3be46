/*
 * Holds the suspended state of ModeMappingFlow.emit. When resumed, it stores the result, sets the
 * sign bit of label, and calls emit again with null and itself.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import unnamed.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ModeMappingFlow flow;

    public EmitContinuation(ModeMappingFlow modeMappingFlow, Continuation continuation) {
        super(continuation);
        this.flow = modeMappingFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
