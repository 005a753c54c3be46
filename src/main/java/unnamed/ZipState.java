package unnamed;

import io.reactivex.MaybeObserver;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared state of a zip over several Maybe sources (RxJava's MaybeZipArray coordinator), as its
 * {@link ZipSingleObserver}s use it: the count of sources that still owe a value (0 once the zip has
 * ended), the downstream observer, the values by source index, and the zipper that combines them.
 */
public final class ZipState extends AtomicInteger {
    public final MaybeObserver downstream;
    public final Function zipper;
    public final ZipSingleObserver[] observers;
    public final Object[] values;

    public ZipState(MaybeObserver downstream, int count, Function zipper) {
        super(count);
        this.downstream = downstream;
        this.zipper = zipper;
        ZipSingleObserver[] observers = new ZipSingleObserver[count];
        for (int i = 0; i < count; i++) {
            observers[i] = new ZipSingleObserver(this, i);
        }
        this.observers = observers;
        this.values = new Object[count];
    }

    /** Disposes every source's subscription but the one at index (the source that ended the zip). */
    public void disposeExcept(int index) {
        ZipSingleObserver[] observers = this.observers;
        for (int i = 0; i < observers.length; i++) {
            if (i != index) {
                DisposableHelper.dispose(observers[i]);
            }
        }
    }
}
