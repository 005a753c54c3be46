// The merged helper object that the shrinker named r27, with the member ConcurrentCallbackQueue reads: f the handle
// that disposes nothing.
package unnamed

object r27 {
    /** The handle that disposes nothing (like kotlinx's NonDisposableHandle). */
    @JvmField val f: kotlinx.coroutines.DisposableHandle = kotlinx.coroutines.DisposableHandle {}
}
