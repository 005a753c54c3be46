// coroutineScope's own coroutine, as AppHelpers.withScope makes it: a scope coroutine on the caller's context
// that resumes the caller's continuation (kotlinx.coroutines' ScopeCoroutine, which Kotlin code may not reach).
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ScopedCoroutine<T> extends ScopeCoroutine<T> {
    public ScopedCoroutine(Continuation<? super T> continuation, CoroutineContext context) {
        super(context, continuation);
    }
}
