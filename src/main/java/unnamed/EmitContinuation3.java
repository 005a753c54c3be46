/*
 * Holds the suspended state of the collector's emit call and re-enters it on resume. The result is
 * stored before the call.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class EmitContinuation3 extends ContinuationImpl {
    public final EmitCollector collector;
    public Object result;
    public int savedIndex;
    public Object savedValue;
    public int labelState;

    public EmitContinuation3(EmitCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the state machine as resumed
        this.labelState |= Integer.MIN_VALUE;
        // emit gets this same frame back as its continuation, so it can read labelState,
        // savedIndex and savedValue from it.
        return this.collector.emit(null, this);
    }
}
