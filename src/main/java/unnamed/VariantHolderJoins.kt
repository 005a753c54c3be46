// rxjava2's Maybe observer and its one-time disposable slot under the names VariantHolder's merged cases give them.
package unnamed

import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference

/** An observer of a Maybe: success with a value, completion without one, or an error. */
typealias CompletionObserver = MaybeObserver<Any?>

/** The slot that keeps an observer's subscription. */
typealias CancellableRef = AtomicReference<Disposable>

object CancellableRefs {
    /** Keeps the subscription once; a second one is disposed and reported, as rxjava's own observers do. */
    fun attach(ref: AtomicReference<Disposable>, disposable: Disposable): Boolean = DisposableHelper.setOnce(ref, disposable)
}
