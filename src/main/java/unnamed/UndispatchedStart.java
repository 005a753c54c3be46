// Starts a scope coroutine's block in the caller's thread, returning its result or COROUTINE_SUSPENDED, as
// coroutineScope does (kotlinx.coroutines' startUndispatchedOrReturn; alwaysThrow false is the variant that
// lets a withTimeout of the coroutine's own pass).
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

public final class UndispatchedStart {
    private UndispatchedStart() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object startOrReturn(Object coroutine, boolean alwaysThrow, Object receiver, Function2 block) {
        ScopeCoroutine scope = (ScopeCoroutine) coroutine;
        return alwaysThrow
            ? UndispatchedKt.startUndispatchedOrReturn(scope, receiver, block)
            : UndispatchedKt.startUndispatchedOrReturnIgnoreTimeout(scope, receiver, block);
    }
}
