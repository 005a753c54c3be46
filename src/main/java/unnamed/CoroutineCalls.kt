// AppHelpers' names for a caller's continuation and a new job.
package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

typealias ContinuationRef = kotlin.coroutines.Continuation<Any?>

/** A new job, a child of parent when one is given. */
fun JobHandle(parent: Job?): CompletableJob = Job(parent)
