/*
 * Resumption record for the repository's fetch: invokeSuspend saves the resumed value, sets the
 * sign bit of label, and calls fetch again with null and itself.
 */
package unnamed;

public final class FlowCollectContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final StoryRepositoryImpl this$0;

    public FlowCollectContinuation(StoryRepositoryImpl storyRepositoryImpl, Continuation3 completion) {
        super(completion);
        this.this$0 = storyRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, this);
    }
}
