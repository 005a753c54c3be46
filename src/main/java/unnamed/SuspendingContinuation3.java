/*
 * Continuation for ResourceHolder.verifyAll whose fields keep that call's state across suspension.
 * invokeSuspend records the resumed result, flags label, then re-enters verifyAll with null
 * arguments and this continuation.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class SuspendingContinuation3 extends Continuation3 {
    public ItemCollector collector;
    public Map map;
    public Iterator iterator;
    public Indicator indicator;
    public int size;
    public int length;
    public Object result;
    public int label;
    public final ResourceHolder owner;

    public SuspendingContinuation3(ResourceHolder resourceHolder, Continuation3 continuation3) {
        super(continuation3);
        this.owner = resourceHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.owner.verifyAll(null, null, this);
    }
}
