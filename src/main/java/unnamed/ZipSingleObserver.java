/*
 * One source's observer inside an RxJava Maybe zip. Each source stores its success value in the
 * shared values array at its own index. The parent's atomic counter holds how many successes are
 * still needed. The last success applies the zipper and emits the result. An empty completion or
 * an error from any source ends the whole zip.
 */
package unnamed;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The AtomicReference holds this source's Disposable, set once in onSubscribe.
 */
public final class ZipSingleObserver extends AtomicReference implements MaybeObserver {
    public final ZipState parent;
    public final int index;

    public ZipSingleObserver(ZipState parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public final void onComplete() {
        ZipState parent = this.parent;
        // getAndSet(0) lets only the first terminal event win. With three sources and one success
        // already in, the counter is 2, so the first completion sees 2 and forwards, while later
        // ones see 0 and do nothing.
        if (parent.getAndSet(0) > 0) {
            // The other sources are disposed before downstream hears of the completion;
            // disposeExcept skips this one.
            parent.disposeExcept(this.index);
            parent.downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable th) {
        ZipState parent = this.parent;
        if (parent.getAndSet(0) > 0) {
            parent.disposeExcept(this.index);
            parent.downstream.onError(th);
        } else {
            // An error after the zip has ended cannot go downstream, so it goes to the global
            // RxJava error handler.
            RxJavaPlugins.onError(th);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        ZipState parent = this.parent;
        MaybeObserver downstream = parent.downstream;
        Object[] objArr = parent.values;
        objArr[this.index] = obj;
        // Only the source that brings the counter to 0 runs the zipper, after every slot in values
        // has been filled.
        if (parent.decrementAndGet() == 0) {
            Object result;
            try {
                result = parent.zipper.apply(objArr);
            } catch (Throwable th) {
                // A zipper failure is passed to MediaUtils.rethrowFatal and then sent downstream
                // as onError, and no success is emitted.
                MediaUtils.rethrowFatal(th);
                downstream.onError(th);
                return;
            }
            downstream.onSuccess(result);
        }
    }
}
