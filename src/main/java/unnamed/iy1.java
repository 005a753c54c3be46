package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * The cancellable continuation that suspendCancellableCoroutine builds, under the short name the shrinker gave it
 * (its members s, w and q are initCancellability, invokeOnCancellation and getResult). Java, since Kotlin can't
 * reach kotlinx's internal CancellableContinuationImpl.
 */
public class iy1 extends CancellableContinuationImpl<Object> {
    public iy1(int resumeMode, Continuation<Object> delegate) {
        super(delegate, resumeMode);
    }

    public final void s() {
        initCancellability();
    }

    public final void w(Function1<? super Throwable, Unit> handler) {
        invokeOnCancellation(handler);
    }

    public final Object q() {
        return getResult();
    }
}
