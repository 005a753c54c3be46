/*
 * Continuation state for a suspending call to StreamsKt.runSuspend. It stores the resumed result
 * and a label, then re-enters that same call when resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ContinuationImpl2 extends ContinuationImpl {
    public Job job;
    public Session session;
    public boolean flag;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, which is the Kotlin coroutine convention for marking that
        // the state machine is being resumed rather than started.
        this.label |= 0x80000000;
        return StreamsKt.runSuspend(null, false, null, this);
    }

    public ContinuationImpl2(Continuation continuation) {
        super(continuation);
    }
}
