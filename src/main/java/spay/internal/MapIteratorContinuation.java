/*
 * Keeps the progress of a suspended processEntries call. A key, the entry map and an iterator are
 * held across the pause so that iteration can continue from where it stopped.
 */
package spay.internal;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.Continuation;
import unnamed.Continuation3;

public final class MapIteratorContinuation extends Continuation3 {
    public final MapProcessor owner;
    public MapProcessor step;
    public String key;
    public Map entries;
    public Iterator iterator;
    public Object result;
    public int label;

    public MapIteratorContinuation(MapProcessor mapProcessor, Continuation continuation) {
        super(continuation);
        owner = mapProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the top bit of label before processEntries is re-entered with this object.
        label |= Integer.MIN_VALUE;
        return owner.processEntries(null, this);
    }
}
