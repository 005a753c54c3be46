package fenbenor.me.services

import android.content.Context
import com.parse.ParseException
import com.parse.ParseUser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AvailabilityState
import unnamed.ByteAppender
import unnamed.DeletionPhase
import unnamed.DeletionState
import unnamed.DeletionStatus
import unnamed.IdentityRepositoryProvider
import unnamed.LogService
import unnamed.ParseDispatcher
import unnamed.ServiceCompanion

class AccountDeletionManager {

    // Carries one account deletion through its stages, records each state change and publishes the outcome.
    suspend fun runDeletion(state: DeletionState, context: Context, startNew: Boolean, flushOutput: Boolean) {
        try {
            warnIfSuperseded(state.requestId)
            if (startNew) {
                recordAccountState(state, DeletionStatus.PREPARED)

                val target = state.target ?: throw IllegalArgumentException("Deletion target is missing")

                // Set before the request is sent, so a failure from here on is reported as an
                // unknown outcome rather than a rejection.
                state.deletionRequested = true

                val task = target.deleteInBackground()
                withContext(ParseDispatcher.dispatcher) {
                    task.waitForCompletion()
                    if (task.isFaulted) throw task.error
                }
                // Only reached when the task finished without fault. From here on, errors other
                // than cancellation are wrapped in AccountDeletionFinalizationException.
                state.deletionAcknowledged = true
                recordAccountState(state, DeletionStatus.SERVER_DELETED)

                require(state.account.id.isNotBlank())
                publishFailure(state, DeletionPhase.FINALIZING)
            } else if (state.record.status in setOf(
                    DeletionStatus.PREPARED,
                    DeletionStatus.DELETE_OUTCOME_UNKNOWN
                )
            ) {
                // A resumed deletion only moves on once the server has confirmed it
                if (!state.deletionAcknowledged) {
                    throw IllegalStateException("Deletion was never acknowledged")
                }
                recordAccountState(state, DeletionStatus.SERVER_DELETED)
            }

            // The flag makes the local cleanup run at most once across resumed runs.
            if (!state.offlineCleaned) {
                clearDeletedAccount(context, state.account.id, state.flags)
                val removed = offlineStorage().removeAll()
                LogService.debug("PUser", "offline stories cleanup: removed=$removed")
                state.offlineCleaned = true
            }

            // Sign out the deleted user; a failed logout only matters if a user is still signed in
            if (ParseUser.getCurrentUser()?.objectId == state.account.id) {
                try {
                    withContext(ParseDispatcher.dispatcher) { ParseUser.logOut() }
                } catch (logoutError: ParseException) {
                    // A logout error is ignored when nobody is signed in afterwards.
                    if (ParseUser.getCurrentUser() != null) {
                        throw logoutError
                    }
                }
            }

            warnIfSuperseded(state.requestId)
            if (state.record.status != DeletionStatus.GUEST_READY) {
                recordAccountState(state, DeletionStatus.CREATING_GUEST)
            }

            // Reuse the signed-in user only if the record already reached GUEST_READY with this
            // exact guest id. This avoids a second guest sign-in on resume.
            val restoredUser = ParseUser.getCurrentUser()?.takeIf {
                state.record.status == DeletionStatus.GUEST_READY && it.objectId == state.record.guestUserId
            }
            val guestUser: ParseUser = restoredUser ?: run {
                // On resume, the pending credentials must be the same ones recorded earlier;
                // otherwise the check stops the run.
                if (state.record.pendingCredentialId != null) {
                    val credentials = guestAccountManager().loadPendingCredentials()
                    check(credentials?.id == state.record.pendingCredentialId) {
                        "Pending guest credentials are unavailable; recovery is required"
                    }
                } else {
                    val manager = guestAccountManager()
                    val credentials = withContext(Dispatchers.IO) { manager.createCredentials() }
                    // The credential id is recorded before signing in. A resumed run then reloads
                    // these credentials instead of creating a second set.
                    recordAccountState(state, DeletionStatus.CREATING_GUEST, pendingCredentialId = credentials.id)
                }
                val user: ParseUser = ServiceCompanion.guestAuthenticator.value.signIn()
                ServiceCompanion.Companion.finishGuestSignIn(context)
                user
            }

            warnIfSuperseded(state.requestId)
            // The guest must never be the deleted account, and must match any guest id recorded
            // earlier.
            check(
                guestUser.objectId != state.account.id &&
                    (state.record.guestUserId == null || guestUser.objectId == state.record.guestUserId)
            ) {
                "Unexpected identity during deletion recovery"
            }
            IdentityRepositoryProvider.instance.get(context).bindUser(guestUser.objectId)
            recordAccountState(state, DeletionStatus.GUEST_READY, guestUserId = guestUser.objectId)

            restoreSession(state.requestId, guestUser.objectId, false, true)
            val session = readySession()
            check(
                session != null &&
                    session.requestId() == state.requestId &&
                    session.userId == guestUser.objectId &&
                    session.availability == AvailabilityState.AVAILABLE
            ) {
                "Anonymous session was not restored"
            }
            recordAccountState(state, DeletionStatus.COMPLETED, guestUserId = guestUser.objectId)

            publishFailure(state, DeletionPhase.COMPLETED)
            ServiceCompanion.scope.launch { refresh() }
        } catch (e: Exception) {
            // Cancellation is never wrapped, so it is rethrown as a CancellationException.
            val failure: Exception = if (state.deletionAcknowledged && e !is CancellationException) {
                AccountDeletionFinalizationException(e)
            } else {
                e
            }

            if (state.deletionAcknowledged) {
                publishFailure(state, DeletionPhase.FINALIZATION_FAILED, failure)
            } else if (state.deletionRequested && !(e is ParseException && e.code == 119)) {
                // The server may or may not have deleted the account
                runCatching { recordAccountState(state, DeletionStatus.DELETE_OUTCOME_UNKNOWN) }
                publishFailure(state, DeletionPhase.OUTCOME_UNKNOWN, failure, true)
            } else {
                // If REJECTED cannot be recorded, the outcome is published as unknown and the
                // session is left alone.
                val rejectionRecorded = try {
                    recordAccountState(state, DeletionStatus.REJECTED)
                    true
                } catch (recordError: Exception) {
                    publishFailure(state, DeletionPhase.OUTCOME_UNKNOWN, recordError, true)
                    false
                }
                if (rejectionRecorded) {
                    require(state.account.id.isNotBlank())
                    // The session is cleared only if it still belongs to this request, and only
                    // then is the state reset.
                    val sessionCleared = synchronized(ServiceCompanion.lock) {
                        ServiceCompanion.Companion.clearIfCurrent(state.requestId, state.session)
                    }
                    if (sessionCleared) {
                        resetState()
                    }
                    publishFailure(state, DeletionPhase.FAILED, failure, !sessionCleared)
                }
            }

            // Callers always see the error, even after the outcome has been published.
            throw failure
        } finally {
            // Runs on success and on failure alike.
            if (flushOutput) {
                ByteAppender.flush(ServiceCompanion.output)
            }
        }
    }
}
