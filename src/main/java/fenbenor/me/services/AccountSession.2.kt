package fenbenor.me.services

import android.content.Context
import android.provider.Settings
import com.parse.ParseException
import com.parse.ParseSession
import com.parse.ParseUser
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import unnamed.AccountDeletionRequest
import unnamed.AccountStateProjection
import unnamed.AppDependencies
import unnamed.AppEvents
import unnamed.AppLogger
import unnamed.AuthChangedEvent
import unnamed.AuthState2
import unnamed.CoroutineLauncher
import unnamed.CrashReporter
import unnamed.DeviceIds
import unnamed.ErrorLogger
import unnamed.FlowOps
import unnamed.LanguageRequest
import unnamed.OnboardingState
import unnamed.ReadySessionState
import unnamed.ResolvingSessionState
import unnamed.SearchIdentity
import unnamed.SearchIdentityStore
import unnamed.SessionStatus
import unnamed.StateEquivalence
import unnamed.SyncAccountTask
import unnamed.UserFieldsUpdate
import unnamed.UserRequest

/**
 * Single holder of the account session; every change to its state advances a generation number, so
 * a transition id stays valid only until the next change.
 */
object AccountSession {

    lateinit var di: AppDependencies

    fun publishSearchIdentity(user: ParseUser?) {
        // Returns before any lateinit dependency is read, so calls made before setup do nothing
        // instead of throwing.
        if (!this::di.isInitialized) return
        val current = snapshot()
        // A user only counts if it is the ready snapshot's user; a stale or foreign user clears
        // the identity instead.
        val readyUser =
            user?.takeIf { current?.userId == it.objectId }
        val userId = readyUser?.objectId?.takeIf { !it.isBlank() }
        // The user's own language wins; the last known one is the fallback.
        val language = readyUser?.getString("lang")?.takeIf { !it.isBlank() }
            ?: lastLanguage?.takeIf { !it.isBlank() }
        runCatching {
            (searchIdentities as SearchIdentityStore).identity.update(
                if (userId != null && language != null) {
                    SearchIdentity(userId, language)
                } else {
                    null
                }
            )
        }.onFailure { AppLogger.warn("PUser", "failed to publish Search identity", it) }
    }

    fun report(state: String) {
        // Crash-reporter failures are swallowed so reporting can never break a transition.
        runCatching {
            val core = CrashReporter.getInstance().core
            core.setCustomKey("puser_state", state)
            core.setCustomKey("puser_user_available", (snapshot() != null).toString())
            core.setCustomKey("puser_session_available", isSessionAvailable().toString())
            core.setCustomKey("puser_generation", sessionState.state.value.generation.toString())
        }
    }

    fun verifyOnboardingOwner(owner: OnboardingState) {
        val current = snapshot()
        if (current != null && current.userId == owner.userId && current.generation == owner.generation &&
            ParseUser.getCurrentUser()?.objectId == owner.userId
        ) return
        ErrorLogger.raise("Onboarding owner has changed")
    }

    /**
     * Always advances the generation, which supersedes any transition still running; for example
     * generation 4 becomes ResolvingSessionState(5, index) and returns 5.
     */
    fun beginTransition(index: AuthState2): Long =
        synchronized(lock) {
            assertNotBusy(index)
            val state = sessionState
            val generation = synchronized(state.monitor) {
                val next = state.generation + 1L
                state.generation = next
                state.mutableState.value = ResolvingSessionState(next, index)
                next
            }
            // No user is ready while resolving, so the search identity is cleared.
            publishSearchIdentity(null)
            report("resolving:${index.name.lowercase()}")
            generation
        }

    fun continueTransition(
        transitionId: Long,
        index: AuthState2,
    ): Long? =
        synchronized(lock) {
            val state = sessionState
            // Fast exit when superseded; the check is repeated under the monitor because restore
            // and language updates change state without taking lock.
            if (!state.isCurrent(transitionId)) return null
            assertNotBusy(index)
            val generation = synchronized(state.monitor) {
                val current = state.generation
                if (current != transitionId) {
                    null
                } else {
                    // Continuing also advances the generation, so transition 5 carries on as 6 and
                    // the caller must use the returned id.
                    val next = current + 1L
                    state.generation = next
                    state.mutableState.value = ResolvingSessionState(next, index)
                    next
                }
            } ?: return null
            publishSearchIdentity(null)
            report("resolving:${index.name.lowercase()}")
            generation
        }

    fun snapshotCurrentUser(): AccountDeletionRequest {
        synchronized(lock) {
            val current = snapshot() ?: throw IllegalArgumentException("Current user is not ready")
            return AccountDeletionRequest(current.userId, current.generation)
        }
    }

    /** Puts back a ready state that was current before a failed transition. */
    fun restoreAfterFailure(generation: Long, ready: ReadySessionState?): Boolean {
        if (ready == null) return false
        if (ParseUser.getCurrentUser()?.objectId != ready.userId) return false
        // Any status other than AVAILABLE, including PENDING, is restored as UNAVAILABLE, and the
        // session object is dropped with it.
        val status =
            if (ready.sessionStatus == SessionStatus.AVAILABLE) SessionStatus.AVAILABLE else SessionStatus.UNAVAILABLE
        val session = ready.session as ParseSession?
        val restored = sessionState.restore(
            generation,
            ready.user,
            status,
            if (status == SessionStatus.AVAILABLE) session else null,
            ready.details,
            ready.language,
        )
        if (restored) {
            lastLanguage = ready.language ?: lastLanguage
            publishSearchIdentity(ready.user as ParseUser)
            report("ready:restored_after_failure")
            // A restored state without a usable session triggers a new sync.
            if (status != SessionStatus.AVAILABLE) {
                startAccountSync(generation, ready.userId)
            }
        }
        return restored
    }

    fun assertNotBusy(index: AuthState2) {
        // While busy, only INITIALIZING, RETRYING and FAILED may proceed.
        if (busy && index !in listOf(
                AuthState2.INITIALIZING,
                AuthState2.RETRYING,
                AuthState2.FAILED,
            )
        ) {
            throw AccountTransitionBusyException()
        }
        val transition = transitions.value
        if (!transition.isAuthTransition) {
            // A non-auth transition blocks only when no user is ready and its pending source
            // belongs to the current generation; AUTHENTICATING and SWITCHING_ACCOUNT are still
            // let through.
            if (!transition.inProgress || snapshot() != null) return
            val pending = pendingSource
            if (pending == null ||
                pending.generation != sessionState.state.value.generation ||
                index in listOf(AuthState2.AUTHENTICATING, AuthState2.SWITCHING_ACCOUNT)
            ) return
        }
        throw AccountTransitionBusyException()
    }

    /** Restarts the account sync when the Parse user matches the snapshot but its session is not available. */
    fun resyncUser(userId: String?) {
        if (userId == null || isSessionAvailable()) return
        if (ParseUser.getCurrentUser()?.objectId != userId) return
        // Avoids starting a second sync while one is still active.
        if (pendingJob?.isActive == true) return
        snapshot()?.let { current ->
            if (current.userId == userId) startAccountSync(current.generation, userId)
        }
    }

    fun clearPendingExternalAuth(transitionId: Long) {
        synchronized(externalLock) {
            val pending = pendingExternalId
            // Clears only the matching id, so an older transition cannot wipe a newer pending
            // external auth.
            if (pending != null && pending == transitionId) {
                pendingExternalId = null
            }
        }
    }

    /** Returns the identity of the ready account, or null. */
    fun currentIdentity(): OnboardingState? =
        snapshot()?.let { OnboardingState(it.userId, it.generation) }

    fun applyLanguage(ready: ReadySessionState, context: Context?, language: String) {
        val state = sessionState
        if (!state.isCurrent(ready.generation)) return
        val user = ready.user as ParseUser
        // Writes the field only when the value differs.
        if (user.getString("lang") != language) {
            user.put("lang", language)
        }
        val generation = ready.generation
        val userId = ready.userId
        val updated = synchronized(state.monitor) {
            var changed = false
            // The generation and user are checked again under the monitor, because the state may
            // have moved on after the isCurrent check.
            if (state.generation == generation) {
                val current = state.mutableState.value as? ReadySessionState
                if (current != null && current.userId == userId) {
                    state.mutableState.value = current.copy(language = language)
                    changed = true
                }
            }
            changed
        }
        if (updated) {
            lastLanguage = language
            publishSearchIdentity(user)
            if (context != null) {
                applyLocale(context, language)
            }
        }
    }

    fun accountStates() =
        FlowOps.distinctUntilChangedWith(AccountStateProjection(sessionState.state, 0), StateEquivalence(14))

    fun accountStateChanges() =
        FlowOps.distinctUntilChanged(AccountStateProjection(sessionState.state, 5))

    fun currentUserIdOrEmpty(): String = ParseUser.getCurrentUser()?.objectId.orEmpty()

    fun updateUserFields(fields: LinkedHashMap<String, Any?>) {
        updateCurrentUser(UserFieldsUpdate(fields, 20))
    }

    fun currentUser(): ParseUser? = snapshot()?.user as ParseUser?

    fun ensureNotSuperseded(transitionId: Long) {
        if (sessionState.isCurrent(transitionId)) return
        ErrorLogger.raise("PUser transition $transitionId was superseded")
    }

    suspend fun fetchUserSettingsTask(userId: String) {
        val current = snapshot() ?: return
        if (!(current.user as ParseUser).isAuthenticated) return
        runForUser(current, UserRequest(userId, null, 2)).await()
    }

    fun currentUserId(): String? = snapshot()?.userId

    fun startAccountSync(generation: Long, userId: String) {
        // Cancels the previous sync so at most one sync job is tracked.
        pendingJob?.cancel(null)
        pendingTarget = userId
        pendingJob = CoroutineLauncher.launch(scope, null, null, SyncAccountTask(generation, userId, null), 3)
    }

    suspend fun fetchUserSettings(userId: String) {
        val current = snapshot() ?: return
        if (!(current.user as ParseUser).isAuthenticated) return
        runForUser(current, UserRequest(userId, null, 3)).await()
    }

    fun currentEmail(): String? {
        val user = currentUser() ?: ParseUser.getCurrentUser()
        user?.email?.let { return it }
        return user?.getString("email")
    }

    fun finalizeAccountSwitch(
        transitionId: Long,
        previous: ReadySessionState?,
    ) {
        // Stops if superseded, or if the previous ready state could be put back for the same Parse
        // user.
        if (!sessionState.isCurrent(transitionId) || restoreAfterFailure(transitionId, previous)) return
        val currentUser = ParseUser.getCurrentUser()
        val userId =
            currentUser
                ?.objectId
                ?.takeIf { !it.isBlank() }
        if (currentUser == null || userId == null) {
            continueTransition(transitionId, AuthState2.FAILED)
            return
        }
        val current = snapshot()
        val userReady =
            if (current != null && current.generation == transitionId && current.userId == userId) {
                // A PENDING snapshot of this transition is settled as UNAVAILABLE; any other
                // status already counts as ready.
                if (current.sessionStatus == SessionStatus.PENDING) {
                    sessionState.updateStatus(transitionId, userId, SessionStatus.UNAVAILABLE, null)
                } else {
                    true
                }
            } else {
                restoreSession(transitionId, currentUser, true, SessionStatus.UNAVAILABLE, null)
            }
        val completed = snapshot()
        // Syncs only when the final snapshot belongs to this transition and user and still has no
        // available session.
        if (
            userReady &&
            completed != null &&
            completed.generation == transitionId &&
            completed.userId == userId &&
            completed.sessionStatus != SessionStatus.AVAILABLE
        ) {
            startAccountSync(transitionId, userId)
        }
    }

    fun installationIdStore() = installationIdStoreLazy.value

    fun withLanguage(callback: (String) -> Unit) {
        val language = snapshot()?.language
        if (language != null) {
            callback(language)
            return
        }
        // With no known language, the callback runs later from a launched coroutine.
        CoroutineLauncher.launch(scope, null, null, LanguageRequest(callback, null, 1), 3)
    }

    suspend fun completeExternalAuthentication(userId: String) {
        if (ParseUser.getCurrentUser()?.objectId != userId) {
            synchronized(externalLock) {
                pendingExternalId = null
            }
            ErrorLogger.raise("External authentication was superseded")
            return
        }
        pendingJob?.cancel(null)
        pendingTarget = null
        // Takes and clears the pending id in one step, so only one caller can continue that
        // transition.
        val pendingId = synchronized(externalLock) {
            val id = pendingExternalId
            pendingExternalId = null
            id
        }
        val transitionId = if (pendingId != null) {
            continueTransition(pendingId, AuthState2.SWITCHING_ACCOUNT) ?: run {
                ErrorLogger.raise("External authentication was superseded")
                return
            }
        } else {
            beginTransition(AuthState2.SWITCHING_ACCOUNT)
        }
        try {
            val mutex = accountMutex
            mutex.lock()
            try {
                // Checked again after getting the mutex, because a newer transition may have
                // started while this one waited.
                ensureNotSuperseded(transitionId)
                try {
                    completeSignIn(transitionId, userId, false, true)
                    AppEvents.post(AuthChangedEvent(false))
                } catch (e: ParseException) {
                    // 209: invalid session token
                    if (e.code != 209) {
                        // Other Parse errors keep the sign-in and retry through a sync.
                        startAccountSync(transitionId, userId)
                    } else {
                        continueTransition(transitionId, AuthState2.FAILED)
                        // The outer catch reaches FAILED again, but that second call returns null
                        // because the generation has already advanced.
                        throw e
                    }
                }
            } finally {
                mutex.unlock(null)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            continueTransition(transitionId, AuthState2.FAILED)
            throw e
        }
    }

    /** Uses the stored installation id, or derives one from the Android id. */
    suspend fun loadDeviceId(context: Context) {
        val record = installationIdStore().load()
        // The stored installation id wins; otherwise one is derived from the Android id and the
        // environment seed, and it is not saved here.
        deviceId = record?.installationId ?: run {
            val androidId: String = Settings.Secure.getString(context.contentResolver, "android_id")
            DeviceIds.derive(environment().deviceIdSeed(), androidId)
        }
    }

}
