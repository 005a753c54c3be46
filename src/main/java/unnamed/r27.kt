// The merged helper object that the shrinker named r27, with the members LoadingIndicator reads: o is the Job key of
// a coroutine context, f the handle that disposes nothing.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

object r27 {
    @JvmField val o: CoroutineContext.Key<Job> = Job

    /** The handle that disposes nothing (like kotlinx's NonDisposableHandle). */
    @JvmField val f: kotlinx.coroutines.DisposableHandle = kotlinx.coroutines.DisposableHandle {}
}
