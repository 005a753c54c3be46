package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancelChildren

/** The coroutines library's job helpers under the name the decompiled code gives them (JobKt). */
object CoroutineJobs {
    /** Cancels the children of the context's job, leaving the job itself active. */
    @JvmStatic
    fun cancelChildren(context: CoroutineContext) = context.cancelChildren()
}
