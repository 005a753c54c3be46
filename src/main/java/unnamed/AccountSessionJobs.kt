package unnamed

import android.content.Context
import fenbenor.me.services.AccountSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A block in the form that Coroutines.launch and async take, (scope, continuation) -> result, that
 * runs [execute] in the coroutine they start.
 */
abstract class SuspendBlock : Function2<Any?, Any?, Any?> {
    abstract suspend fun execute(scope: CoroutineScope)

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { execute(scope as CoroutineScope) })
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}

/**
 * The job AccountSession.deleteAccount starts: it runs the deletion from its first step and, when
 * it ends, gives back the transition lock that deleteAccount took.
 */
class AccountDeletionJob(
    private val attempt: DeletionAttempt,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) {
        AccountSession.runDeletion(attempt, context, true, true)
    }
}

/**
 * Signs in with a session token from a link once the job before it has finished, under the
 * transition lock so that no other account step runs in between.
 */
class SessionLinkCoroutine(
    private val previous: Job?,
    private val generation: Long,
    private val sessionToken: String,
    private val userId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) {
        previous?.join()
        AccountSession.transitionLock.withLock {
            AccountSession.signInWithSessionToken(sessionToken, userId, generation)
        }
    }
}

/**
 * Settles the Parse session of [userId] again after a sign-in left it unavailable: under the
 * transition lock, and only while the session is still at [generation].
 */
class SyncAccountTask(
    private val generation: Long,
    private val userId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) {
        AccountSession.transitionLock.withLock {
            if (AccountSession.sessionState.isCurrent(generation)) {
                AccountSession.manageSession2(generation, userId, true, false)
            }
        }
    }
}
