package unnamed

import android.content.Context
import fenbenor.me.services.AccountSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock

/**
 * The job AccountSession.deleteAccount starts: it runs the deletion from its first step and, when
 * it ends, gives back the transition lock that deleteAccount took.
 */
class AccountDeletionJob(
    private val attempt: DeletionAttempt,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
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
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        previous?.join()
        AccountSession.transitionLock.withLock {
            AccountSession.signInWithSessionToken(sessionToken, userId, generation)
        }
    }
}
