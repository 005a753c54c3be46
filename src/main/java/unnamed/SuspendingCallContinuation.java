/*
 * Continuation frame for ExpiringMap.load. It stores the resumed result and its state label and
 * re-enters load with itself.
 */
package unnamed;

public final class SuspendingCallContinuation extends ContinuationFrame {
    public LoadSuccess holder;
    public String key;
    public final ExpiringMap owner;
    public Object result;
    public int label;

    public SuspendingCallContinuation(ExpiringMap expiringMap, ContinuationFrame continuation) {
        super(continuation);
        this.owner = expiringMap;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before load is re-entered with a null argument.
        this.label |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
