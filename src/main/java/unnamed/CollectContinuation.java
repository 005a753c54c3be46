/*
 * Resumption record for the owner's collect: invokeSuspend stores the resumed value, sets the sign
 * bit of label, and calls collect again with null and itself.
 */
package unnamed;

public final class CollectContinuation extends Continuation3 {
    public int I$0;
    public Object result;
    public int label;
    public final CollectOwner this$0;

    public CollectContinuation(CollectOwner collectOwner, Continuation3 completion) {
        super(completion);
        this.this$0 = collectOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
