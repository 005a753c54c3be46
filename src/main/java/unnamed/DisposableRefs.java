package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import java.util.concurrent.atomic.AtomicReference;

/** The slot that holds an observer's current subscription (rxjava's DisposableHelper on a raw reference). */
public final class DisposableRefs {
    private DisposableRefs() {
    }

    /** Puts the subscription into the slot, disposing the one it replaces; false if the slot was disposed. */
    @SuppressWarnings("unchecked")
    public static boolean set(AtomicReference ref, Disposable disposable) {
        return DisposableHelper.set((AtomicReference<Disposable>) ref, disposable);
    }

    /** Disposes the slot's subscription and marks the slot disposed; false if it already was. */
    @SuppressWarnings("unchecked")
    public static boolean dispose(AtomicReference ref) {
        return DisposableHelper.dispose((AtomicReference<Disposable>) ref);
    }
}
