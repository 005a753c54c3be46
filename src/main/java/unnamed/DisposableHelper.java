package unnamed;

import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * rxjava's DisposableHelper for slots that are a raw AtomicReference (DisposableSlot holds an Object:
 * a Runnable in one kind, the upstream Disposable in the others).
 */
public final class DisposableHelper {
    public static final Disposable DISPOSED = io.reactivex.internal.disposables.DisposableHelper.DISPOSED;

    private DisposableHelper() {
    }

    /** Disposes the slot's Disposable and marks the slot disposed; false if it already was. */
    @SuppressWarnings("unchecked")
    public static boolean dispose(AtomicReference<?> ref) {
        return io.reactivex.internal.disposables.DisposableHelper.dispose((AtomicReference<Disposable>) ref);
    }

    /** Stores the Disposable if the slot is empty; otherwise disposes it (and reports a second subscription). */
    @SuppressWarnings("unchecked")
    public static boolean setOnce(AtomicReference<?> ref, Disposable disposable) {
        return io.reactivex.internal.disposables.DisposableHelper.setOnce((AtomicReference<Disposable>) ref, disposable);
    }

    public static boolean isDisposed(Disposable disposable) {
        return io.reactivex.internal.disposables.DisposableHelper.isDisposed(disposable);
    }
}
