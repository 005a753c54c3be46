/*
 * Suspending function object returning what TaskAwait.await gives for the task.
 */
package unnamed

import com.parse.boltsinternal.Task

class TaskAwaitLambda(private val task: Task<*>) {
    suspend operator fun invoke(): Any? = TaskAwait.await(task)
}
