/*
 * Wraps one of three suspend jobs in a function object chosen by switchingTo. Modes 0 and 1 run
 * logout work under LogoutGuard's lock, and any other mode binds an account under
 * AccountSessionHolder's lock. Each path waits on its lock before the work and releases it in a
 * finally block.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.withContext

class AsyncOperationCoroutine(
    private val paramA: Any?,
    private val paramB: Any?,
    private val switchingTo: Int
) : suspend () -> Any? {

    /**
     * Only mode 0 has a shorter constructor; the other modes need the primary one with matching
     * argument types.
     */
    constructor(step: LogoutStep, context: Context) : this(step, context, 0)

    /**
     * A cast throws ClassCastException when paramA or paramB does not fit the mode, and any value
     * other than 0 or 1 takes the session branch.
     */
    override suspend fun invoke(): Any? = when (switchingTo) {
        0 -> runTask(paramA as LogoutStep, paramB as Context)
        1 -> runMapTask(paramA as LogoutTask, paramB as Map<*, *>)
        else -> runSession(paramA as SessionState, paramB as String)
    }

    private suspend fun runTask(step: LogoutStep, context: Context) {
        val lock = LogoutGuard.lock
        lock.awaitReady()
        try {
            withContext(WorkDispatchers.io + DetachedContext, LogoutStepWork(step, context))
        } finally {
            lock.release(null)
        }
    }

    private suspend fun runMapTask(task: LogoutTask, map: Map<*, *>): Any? {
        val lock = LogoutGuard.lock
        lock.awaitReady()
        try {
            return withContext(DetachedContext, LogoutTaskWork(task, map))
        } finally {
            lock.release(null)
        }
    }

    private suspend fun runSession(state: SessionState, key: String) {
        // The generation is cleared before the wait, so this runs even while someone else holds
        // the lock.
        AccountSessionHolder.clearGeneration(state.id)
        val lock = AccountSessionHolder.lock
        lock.awaitReady()
        try {
            // requireNotNull throws when appContext is null, but the finally block still releases
            // the lock.
            AccountSessionHolder.bindAccount(
                requireNotNull(AccountSessionHolder.appContext),
                state.id,
                key
            )
        } finally {
            lock.release(null)
        }
    }
}
