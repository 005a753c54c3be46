/*
 * Continuation frame for a suspending fetchStories call. On resume it stores the incoming result,
 * marks its state and calls fetchStories on the owner again, passing itself.
 */
package unnamed;

import com.parse.ParseQuery;

public final class QueryContinuation extends Continuation3 {
    public ParseQuery query;
    public Object result;
    public int state;
    public final TaggedWrapper owner;

    public QueryContinuation(TaggedWrapper owner, Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of state is set here; its lower bits are kept.
        this.state |= Integer.MIN_VALUE;
        return owner.fetchStories(null, this);
    }
}
