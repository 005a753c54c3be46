/*
 * Continuation for StoryRepository.fetch: on resume it stores the result, sets the top bit of
 * label and calls fetch again with a null first argument and this continuation.
 */
package unnamed;

import com.parse.ParseQuery;

public final class FetchSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StoryRepository repository;
    public ParseQuery query;
    public StoryPage page;
    public Story continuation;

    public FetchSuspendContinuation(StoryRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return repository.fetch(null, this);
    }
}
