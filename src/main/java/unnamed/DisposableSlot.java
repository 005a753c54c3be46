/*
 * One atomic slot that acts as a disposable and as a completable or single observer, with its
 * behaviour chosen by kind. Kind 2, made by the Object constructor, holds a Runnable that runs at
 * most once on dispose. Other kinds, made by the int constructor, hold the upstream Disposable
 * received in onSubscribe and mark themselves disposed on any terminal signal.
 */
package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableSlot extends AtomicReference<Object> implements CompletableObserver, Disposable, SingleObserver {
    public final int kind;

    public DisposableSlot(Object obj) {
        super(obj);
        this.kind = 2;
    }

    @Override
    public final void dispose() {
        Object andSet;
        switch (this.kind) {
            case 0:
                DisposableHelper.dispose(this);
                break;
            case 1:
                DisposableHelper.dispose(this);
                break;
            case 2:
                // The plain read skips the swap once the slot is already disposed, and
                // getAndSet(null) lets only one of several concurrent callers obtain and run the
                // Runnable.
                if (get() != null && (andSet = getAndSet(null)) != null) {
                    ((Runnable) andSet).run();
                    break;
                }
                break;
            default:
                DisposableHelper.dispose(this);
                break;
        }
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 0:
                // Terminal events store the DISPOSED marker with a lazy write instead of
                // disposing, since the upstream has already finished.
                lazySet(DisposableHelper.DISPOSED);
                break;
            default:
                lazySet(DisposableHelper.DISPOSED);
                break;
        }
    }

    @Override
    public void onError(Throwable th) {
        switch (this.kind) {
            case 0:
                lazySet(DisposableHelper.DISPOSED);
                // No error consumer exists, so the error goes to the global RxJava handler wrapped
                // in OnErrorNotImplementedException.
                RxJavaPlugins.onError(new OnErrorNotImplementedException(th));
                break;
            default:
                lazySet(DisposableHelper.DISPOSED);
                // If that handler itself throws, fatal errors propagate, and others are reported
                // together with the original as a CompositeException.
                try {
                    RxJavaPlugins.onError(new OnErrorNotImplementedException(th));
                } catch (Throwable th2) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(th2);
                    RxJavaPlugins.onError(new CompositeException(th, th2));
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                return "RunnableDisposable(disposed=" + isDisposed() + ", " + String.valueOf(get()) + ")";
            default:
                return super.toString();
        }
    }

    public DisposableSlot(int i) {
        super();
        this.kind = i;
    }

    public boolean isDisposed() {
        switch (this.kind) {
            case 2:
                // For kind 2 a null slot means disposed, whether it was cleared by dispose or
                // constructed with null.
                return get() == null;
            default:
                return DisposableHelper.isDisposed((Disposable) get());
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        switch (this.kind) {
            case 0:
                DisposableHelper.setOnce(this, disposable);
                break;
            default:
                DisposableHelper.setOnce(this, disposable);
                break;
        }
    }
}
