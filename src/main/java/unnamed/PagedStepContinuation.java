/*
 * Continuation state for a suspended collect call on ListStateCollector, holding the loop
 * counters, page items and next key across suspensions.
 */
package unnamed;

import java.util.List;

public final class PagedStepContinuation extends BaseContinuation {
    public int count;
    public int index;
    public List items;
    public Cursor2 nextKey;
    public Object result;
    public int label;

    public final ListStateCollector collector;

    public PagedStepContinuation(ListStateCollector listStateCollector, BaseContinuation continuation) {
        super(continuation);
        this.collector = listStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of label, then re-enters collect with
        // this same object so it continues from the saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.collector.collect(this);
    }
}
