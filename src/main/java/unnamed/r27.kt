// The merged helper object that the shrinker named r27, with the members LoadingIndicator reads: o is the Job key of
// a coroutine context.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

object r27 {
    @JvmField val o: CoroutineContext.Key<Job> = Job
}
