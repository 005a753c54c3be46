package support

import kotlin.coroutines.Continuation

/** A value fetched by a suspending call, in its compiled form (ResumableAction kind 22 awaits one). */
fun interface SuspendSource {
    fun fetch(continuation: Continuation<Any?>): Any?
}
