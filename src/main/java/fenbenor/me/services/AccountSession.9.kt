package fenbenor.me.services

import android.content.Context
import com.parse.ParseException
import com.parse.ParseUser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActiveJobHandle
import unnamed.DeletionRequest
import unnamed.DeletionStatus
import unnamed.OnboardingStoreCache
import unnamed.OperationPhase
import unnamed.SessionAvailability

object AccountSession {

    /**
     * Deletes the account of [request], replaces it with a guest session and records each phase.
     * When [startNew] is false the flow resumes from the phase stored in the request's journal.
     */
    suspend fun runDeletion(
        request: DeletionRequest,
        context: Context,
        startNew: Boolean,
        notifyOnTerminal: Boolean
    ) {
        try {
            try {
                ensureNotSuperseded(request.generation)
                if (!startNew) {
                    // On resume, a journal stuck before SERVER_DELETED may only move forward if
                    // the delete was acknowledged. Otherwise check throws and nothing further
                    // runs.
                    if (request.journal.phase in listOf(
                            OperationPhase.PREPARED,
                            OperationPhase.DELETE_OUTCOME_UNKNOWN
                        )
                    ) {
                        check(request.serverDeleted) { "Deletion was never acknowledged" }
                        transitionTo(request, OperationPhase.SERVER_DELETED)
                    }
                } else {
                    transitionTo(request, OperationPhase.PREPARED)
                    val target = requireNotNull(request.target) { "Deletion target is missing" }
                    // This is set before the request is sent, so any later failure other than code
                    // 119 is recorded as outcome unknown instead of rejected.
                    request.deleteRequested = true
                    val task = target.deleteInBackground()
                    // Once the delete request is sent, cancellation must not abandon it: the flow
                    // waits for the result so that serverDeleted reflects what the server
                    // reported.
                    withContext(NonCancellable) {
                        task.waitForCompletion()
                        task.error?.let { throw it }
                    }
                    request.serverDeleted = true
                    transitionTo(request, OperationPhase.SERVER_DELETED)
                    require(request.account.userId.isNotBlank())
                    publishState(request, DeletionStatus.FINALIZING)
                }
                // The flag makes local clearing run at most once across resumed runs.
                if (!request.localDataCleared) {
                    clearLocalData(context, request.account.userId, request.storageSlot)
                    request.localDataCleared = true
                }

                if (ParseUser.getCurrentUser()?.objectId == request.account.userId) {
                    try {
                        withContext(NonCancellable) { ParseUser.logOut() }
                    } catch (error: ParseException) {
                        // A logout error is ignored only when no user remains signed in.
                        if (ParseUser.getCurrentUser() != null) throw error
                    }
                }

                ensureNotSuperseded(request.generation)
                // A journal already at GUEST_READY is not moved back to CREATING_GUEST.
                if (request.journal.phase != OperationPhase.GUEST_READY) transitionTo(
                    request,
                    OperationPhase.CREATING_GUEST
                )
                val currentUser = ParseUser.getCurrentUser()
                val guestUser = if (currentUser != null &&
                    request.journal.phase == OperationPhase.GUEST_READY &&
                    currentUser.objectId == request.journal.guestObjectId
                ) {
                    currentUser
                } else {
                    // Guest credentials recorded by an earlier run are reused so that a retry
                    // never creates a second guest. The stored credentials must match the recorded
                    // id.
                    if (request.journal.pendingGuestId != null) {
                        val guest = getAccountStore().readSuspend()
                        check(guest?.id == request.journal.pendingGuestId) {
                            "Pending guest credentials are unavailable; recovery is required"
                        }
                    } else {
                        val store = getAccountStore()
                        val guest = withContext(Dispatchers.IO) { store.createCredentials() }
                        // The pending guest id is journaled before the session is resolved, so a
                        // crash after this point reuses these credentials.
                        transitionTo(
                            request,
                            OperationPhase.CREATING_GUEST,
                            pendingGuestId = guest.id
                        )
                    }
                    val restoredUser = ServiceCompanion.sessionResolver.resolveSession()
                    ensureUserAccount(context)
                    restoredUser
                }

                ensureNotSuperseded(request.generation)
                // The guest must differ from the deleted account and, if a guest was already
                // recorded, be that same guest.
                check(
                    guestUser.objectId != request.account.userId &&
                        (request.journal.guestObjectId == null ||
                            guestUser.objectId == request.journal.guestObjectId)
                ) {
                    "Unexpected identity during deletion recovery"
                }
                OnboardingStoreCache.getOrCreateStore(context)
                    .prefetchStory(guestUser.objectId)
                transitionTo(request, OperationPhase.GUEST_READY, guestUser.objectId)
                startSession(request.generation, guestUser.objectId, false, true)
                val session = getCurrentSession()
                check(
                    session != null && session.generation == request.generation &&
                        session.userObjectId == guestUser.objectId &&
                        session.availability == SessionAvailability.AVAILABLE
                ) {
                    "Anonymous session was not restored"
                }
                transitionTo(request, OperationPhase.COMPLETED, guestUser.objectId)
                publishState(request, DeletionStatus.COMPLETED)
                ServiceCompanion.scope.launch { refreshAfterDeletion() }
            } catch (error: Exception) {
                // After the server has deleted the account, every failure except cancellation is
                // wrapped as a finalization failure. Cancellation is rethrown unchanged.
                val failure = if (request.serverDeleted && error !is CancellationException) {
                    AccountDeletionFinalizationException(error)
                } else {
                    error
                }
                if (request.serverDeleted) {
                    publishState(request, DeletionStatus.FINALIZATION_FAILED, failure)
                } else if (request.deleteRequested &&
                    // 119: the server refused the deletion
                    !(error is ParseException && error.code == 119)
                ) {
                    runCatching { transitionTo(request, OperationPhase.DELETE_OUTCOME_UNKNOWN) }
                    publishState(request, DeletionStatus.OUTCOME_UNKNOWN, failure, true)
                } else {
                    // If REJECTED cannot be journaled, the outcome is reported as unknown and the
                    // previous session is not restored.
                    val rejected = try {
                        transitionTo(request, OperationPhase.REJECTED)
                        true
                    } catch (transitionError: Exception) {
                        publishState(request, DeletionStatus.OUTCOME_UNKNOWN, transitionError, true)
                        false
                    }
                    if (rejected) {
                        require(request.account.userId.isNotBlank())
                        val restored = synchronized(ServiceCompanion.lock) {
                            restoreSession(request.generation, request.previousSession)
                        }
                        // The pending source is consumed only when the previous session was
                        // restored.
                        if (restored) consumePendingSource()
                        publishState(request, DeletionStatus.FAILED, failure, !restored)
                    }
                }
                throw failure
            }
        } finally {
            // This runs on every exit, including cancellation and rethrown failures.
            if (notifyOnTerminal) ActiveJobHandle.release(ServiceCompanion.activeJob)
        }
    }
}
