package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * The cancellable continuation that suspendCancellableCoroutine builds, under the short name the shrinker gave it
 * (its members s and q are initCancellability and getResult). Java, since Kotlin can't reach kotlinx's internal
 * CancellableContinuationImpl.
 */
public class iy1 extends CancellableContinuationImpl<Object> {
    public iy1(int resumeMode, Continuation<Object> delegate) {
        super(delegate, resumeMode);
    }

    public final void s() {
        initCancellability();
    }

    public final Object q() {
        return getResult();
    }
}
