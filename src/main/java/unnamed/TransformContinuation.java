/*
 * Continuation frame for ParseStoryRepository.getStoryByTextIdNetworkOnly. On resume it saves the
 * result, sets label's sign bit to mark resumption, and calls the method again with itself and a
 * null first argument.
 */
package unnamed;

public final class TransformContinuation extends ContinuationImpl {

    public TransformContinuation(ParseStoryRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedState = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getStoryByTextIdNetworkOnly(null, this);
    }

    public Object savedState;
    public int label;
    public final ParseStoryRepository owner;
}
