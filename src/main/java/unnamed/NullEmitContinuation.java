/*
 * Resumes a suspended call by emitting null to the stored collector, passing itself as the
 * continuation so that emit can suspend and later resume through this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class NullEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final kotlinx.coroutines.flow.FlowCollector collector;

    public NullEmitContinuation(kotlinx.coroutines.flow.FlowCollector emitCollector, Continuation continuation) {
        super(continuation);
        this.collector = emitCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
