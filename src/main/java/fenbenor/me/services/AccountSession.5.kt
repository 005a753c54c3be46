package fenbenor.me.services

import android.content.Context
import com.parse.ParseException
import com.parse.ParseUser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock
import unnamed.AccountDeletionRequest
import unnamed.AppLogger
import unnamed.DeletionCompletionMode
import unnamed.DeletionRecord
import unnamed.OperationPhase
import unnamed.OperationStateTaskState
import unnamed.ReadySessionState
import unnamed.toAppError
import fenbenor.me.core.GetAutoUserError

object AccountSession {

    suspend fun updatePhase(
        session: ReadySessionState,
        phase: OperationPhase,
        code: String? = null,
        message: String? = null
    ) {
        val current = session.record
        val updated = DeletionRecord(current.id, current.userId, current.attempt, phase, code, message)
        // The record is persisted before the in-memory copy changes, so a failed save leaves
        // session.record at the old phase.
        deletionStorage.save(updated)
        session.record = updated
    }

    suspend fun archiveRejectedDeletion() {
        // An archive failure is only logged and never reaches the caller.
        runCatching { deletionStorage.archive() }
            .onFailure { AppLogger.warn("PUser", "could not archive rejected deletion", it) }
    }

    suspend fun recoverAutoUser(operationId: Long) {
        ensureNotSuperseded(operationId)
        val context = requireNotNull(appContext)
        try {
            if (!restoreCurrentUser(context, operationId)) {
                getAutoUser(context, operationId, true)
            }
        } catch (failure: ParseException) {
            // Checked again so an operation superseded during sign-in reports nothing.
            ensureNotSuperseded(operationId)
            reportFailure(operationId, GetAutoUserError(failure, null), ::autoSignIn)
        }
    }

    suspend fun resumePendingDeletion(context: Context, operationId: Long): Boolean {
        val prepared = deletionStorage.load() ?: return false
        val phase = prepared.phase
        val userId = prepared.userId
        // Raised to at least this record's id even when the record is already COMPLETED and
        // nothing resumes.
        deletionWatchdog = maxOf(deletionWatchdog, prepared.id)
        if (phase == OperationPhase.COMPLETED) {
            return false
        }
        val request = AccountDeletionRequest(userId, operationId)
        val session = ReadySessionState(
            prepared.id,
            request,
            operationId,
            null,
            ParseUser.getCurrentUser()?.takeIf { it.objectId == userId },
            prepared.attempt
        )
        session.record = prepared
        session.restored = true
        deletion = session

        if (phase == OperationPhase.REJECTED) {
            // Restoring needs the signed-in user to own the rejected deletion; otherwise the user
            // is asked to sign in.
            if (ParseUser.getCurrentUser()?.objectId == userId) {
                try {
                    restoreAccount(operationId, prepared.userId, false, false)
                } catch (e: Exception) {
                    publishState(
                        session,
                        DeletionCompletionMode.FAILED,
                        e,
                        currentAccount()?.userId != prepared.userId
                    )
                    return true
                }
                // Archived only after a successful restore; a failed restore keeps the record so
                // the next resume tries again.
                archiveRejectedDeletion()
                publishState(session, DeletionCompletionMode.FAILED)
                return true
            }
            publishState(
                session,
                DeletionCompletionMode.FAILED,
                IllegalStateException("Sign in to restore the account whose deletion was rejected"),
                true
            )
            return true
        }

        // Any other phase means the deletion went through, so finishing resumes; guestReady is set
        // only for GUEST_READY.
        if (phase != OperationPhase.PREPARED && phase != OperationPhase.DELETE_OUTCOME_UNKNOWN) {
            session.deleted = true
            session.guestReady = phase == OperationPhase.GUEST_READY
            publishState(session, DeletionCompletionMode.FINALIZING)
            runDeletion(session, context, false, false)
            return true
        }

        // For PREPARED or DELETE_OUTCOME_UNKNOWN the server result is unknown, so the flow stops
        // until it is verified.
        publishState(
            session,
            DeletionCompletionMode.OUTCOME_UNKNOWN,
            IllegalStateException("Deletion result must be verified before creating another account"),
            true
        )
        return true
    }

    suspend fun autoSignIn() {
        val operationId = startOperation(OperationStateTaskState.RETRYING)
        signInMutex.withLock {
            // The id is taken before waiting on the mutex, so a newer call started meanwhile
            // cancels this one here.
            ensureNotSuperseded(operationId)
            recoverAutoUser(operationId)
        }
    }

    suspend fun resetInvalidSession(context: Context, operationId: Long, userId: String) {
        ensureNotSuperseded(operationId)
        check(ParseUser.getCurrentUser()?.objectId == userId) {
            "Invalid session owner changed"
        }
        val resetToken = synchronized(lock) {
            // A null token means a newer operation took over.
            val token = withState(operationId, OperationStateTaskState.RETRYING)
                ?: throw CancellationException("Invalid-session reset was superseded")
            inProgress = true
            token
        }
        try {
            AppLogger.info("PUser", "invalid session: clearing local account and creating a new guest")
            val handler = createSessionResetStore(context, resetToken)
            handler.requestReset(progressRepository().count() + 1, userId)
            synchronized(lock) { inProgress = false }
        } catch (ex: CancellationException) {
            throw ex
        } catch (failure: Exception) {
            reportFailure(resetToken, failure.toAppError()) { guestFallback(context) }
            throw failure
        }
    }
}
