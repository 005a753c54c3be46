/*
 * Continuation for an emitter's suspending emit call: on resume it stores the result, sets the top
 * bit of label, and calls emit again with a null value and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final Emitter emitter;

    public EmitContinuation(Emitter emitter, Continuation completion) {
        super(completion);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return emitter.emit(null, this);
    }
}
