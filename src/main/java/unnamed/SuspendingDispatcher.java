/*
 * A CoroutineBase built from a context and an active flag. Its await returns awaitCompletion's
 * result for the given continuation unchanged.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public class SuspendingDispatcher extends CoroutineBase implements SubmissionSource {

    public SuspendingDispatcher(CoroutineContext coroutineContext, boolean active) {
        super(coroutineContext, active);
    }

    @Override // unnamed.SubmissionSource
    public final Object await(a13 continuation) {
        Object result = awaitCompletion(continuation);
        SuspendState state = SuspendState.COROUTINE_SUSPENDED;
        return result;
    }
}
