package fenbenor.me.services

import android.content.Context
import android.content.res.Configuration
import com.parse.ParseUser
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale
import unnamed.AccountFeatures
import fenbenor.me.services.AccountStore
import unnamed.AuthFailure
import unnamed.AuthState
import unnamed.AvailabilityState
import unnamed.DI
import unnamed.DeletionPhase
import unnamed.DeletionProgress
import unnamed.DeletionRequest
import unnamed.DeletionState
import unnamed.InvalidSessionResetFlow
import unnamed.LogService
import unnamed.LoginProvider
import unnamed.OnboardingOwner
import unnamed.ReadySessionState
import unnamed.SessionSnapshot
import unnamed.UserProfile
import unnamed.runOwnedSessionTask
import fenbenor.me.core.AppError
import fenbenor.me.offline.DownloadedStoryStorage

object AccountDeletionManager {
    fun getCurrentEmail(): String? {
        val user = getCurrentParseUser() ?: ParseUser.getCurrentUser()
        return user?.email ?: user?.getString("email")
    }

    fun getUserProperties(): PUser.Properties? = getCurrentParseUser()?.let(::readProperties)

    fun applyLocale(ctx: Context, tag: String) {
        val resources = ctx.resources
        // Normalises the tag first, so " ru_RU " becomes "ru-ru" and maps to the Russian locale.
        // Any other tag, including a blank one, gets the fallback locale.
        val locale = when (tag.trim().replace('_', '-').lowercase(Locale.ROOT)) {
            "ru", "ru-ru" -> AccountStore.russianLocale
            else -> AccountStore.fallbackLocale
        }
        // The default locale and the resource configuration are only touched when they differ, so
        // repeated calls with the same tag change nothing.
        if (Locale.getDefault() != locale) Locale.setDefault(locale)
        if (resources.configuration.locales[0] != locale) {
            val config = Configuration(resources.configuration)
            config.setLocale(locale)
            resources.updateConfiguration(config, resources.displayMetrics)
        }
    }

    fun initialize(ctx: Context, p: DI) {
        synchronized(AccountStore.lock) {
            ensureNotBusy(AuthState.INITIALIZING)
            val app = ctx.applicationContext
            AccountStore.di = p
            AccountStore.appContext = app
            // The flag is sticky. It is switched on by a persisted pending reset and never cleared
            // here, even when the store no longer reports one.
            AccountStore.invalidSessionResetActive =
                AccountStore.invalidSessionResetActive || AccountStore.invalidSessionResetStore.value.isResetPending()
            // The previous init job is handed to the new job rather than cancelled here.
            val previous = AccountStore.initJob
            val token = beginTransition(AuthState.INITIALIZING)
            AccountStore.initJob = AccountStore.scope.launch { initializeCriticalPath(previous, token, app, p) }
        }
    }

    fun launchSessionTask(session: ReadySessionState, block: suspend (ReadySessionState) -> Unit): Deferred<*> {
        val owner = OnboardingOwner(session.userId, session.epoch)
        val scope = AccountStore.scope
        val transitionLock = AccountStore.transitionLock
        // The owner check is a lambda, so it is evaluated when the guarded task runs, not when it
        // is launched.
        val isOwnerCurrent = { currentOwner() == owner }
        val task: suspend () -> Unit = { block(session) }
        return scope.async { transitionLock.runGuarded(isOwnerCurrent, task) }
    }

    fun refreshUserRecord() {
        val user = ParseUser.getCurrentUser()
        if (user == null || user.objectId.isNullOrBlank()) {
            LogService.warn("PUser", "updateUser ignored: Parse user is absent")
            return
        }
        val id = requireNotNull(user.objectId)
        val session = getCurrentSession()
        if (session == null || session.userId != id) {
            LogService.warn("PUser", "updateUser ignored: authentication reconciliation is in progress")
            return
        }
        val lang = user.getString("lang").takeUnless(String?::isNullOrBlank)
        val sessions = AccountStore.sessions
        val epoch = session.epoch
        var updated = false
        // The Parse user is swapped into the ready session only while the epoch and the user id still match.
        synchronized(sessions.lock) {
            if (sessions.epoch == epoch) {
                val ready = sessions.mutableState.value as? ReadySessionState
                if (ready != null && ready.userId == id) {
                    // The fetched Parse user must also resolve to the session's id. Otherwise the
                    // ready state is left untouched.
                    val replaced = if (sessions.userIdOf(user) != id) null else ready.copy(user = user, language = lang)
                    if (replaced != null) {
                        sessions.mutableState.value = replaced
                        updated = true
                    }
                }
            }
        }
        if (updated) {
            // A blank or missing "lang" keeps the previously stored language.
            AccountStore.language = lang ?: AccountStore.language
            decorateCurrentUser(user)
            enableCurrentUser("ready:user_refreshed")
        }
    }

    fun readUserProfile(): UserProfile? {
        val u = getCurrentParseUser() ?: return null
        return UserProfile(u.getString("avatarURL"), u.getString("displayName"), u.getString("bio")).apply {
            email = u.getString("email")
            birthday = u.getDate("birthday")
            sex = u.getString("sex")
        }
    }

    fun isCurrentUserEnabled(): Boolean {
        val user = getCurrentParseUser() ?: return false
        // Enabled only when Parse's current user still has the session user's object id and the
        // feature flag is on.
        return ParseUser.getCurrentUser()?.objectId == user.objectId && AccountFeatures.enabled.value
    }

    fun hasLinkedProvider(): Boolean =
        getCurrentParseUser()?.let { user -> LoginProvider.entries.any { user.isLinked(it.authType) } } ?: false

    fun getCurrentSession(): ReadySessionState? = AccountStore.sessions.state.value as? ReadySessionState

    fun getSessionHolder() = AccountStore.sessions.state.map { it as? ReadySessionState }

    /**
     * With no token in the ready session, this suspends until the session store publishes one.
     */
    suspend fun fetchSessionToken(): String? =
        getCurrentSession()?.sessionToken ?: AccountStore.sessions.awaitSessionToken()

    fun isAvailable(): Boolean = getCurrentSession()?.availability == AvailabilityState.AVAILABLE

    fun withSession(block: (ParseUser) -> Unit) {
        whenSessionReady { block(it.user as ParseUser) }
    }

    /**
     * Runs the block at once on the caller's thread if a session is ready. Otherwise it runs later
     * on the store scope with the first ready state, and never if none arrives.
     */
    fun whenSessionReady(block: (ReadySessionState) -> Unit) {
        getCurrentSession()?.let { session ->
            block(session)
            return
        }
        AccountStore.scope.launch {
            block(AccountStore.sessions.state.filterIsInstance<ReadySessionState>().first())
        }
    }

    fun completeAccountTransition(accountId: Long): Boolean {
        synchronized(AccountStore.lock) {
            // Acknowledgement applies only to the matching request and only once. It is refused
            // while deletion is still running or finalizing.
            val current = AccountStore.mutableDeletionProgress.value
            if (current.requestId != accountId || current.acknowledged ||
                current.phase == DeletionPhase.DELETING || current.phase == DeletionPhase.FINALIZING
            ) {
                return false
            }
            AccountStore.mutableDeletionProgress.value = current.copy(acknowledged = true)
            return true
        }
    }

    fun offlineStorage(): DownloadedStoryStorage = AccountStore.offlineStorage.value

    suspend fun addUserEntry(entry: String) {
        val session = getCurrentSession() ?: return
        // Unauthenticated users are skipped silently. Awaiting the task passes its failure to the
        // caller.
        if (!(session.user as ParseUser).isAuthenticated) return
        launchSessionTask(session) { addEntry(it, entry) }.await()
    }

    suspend fun removeUserEntry(entry: String) {
        val session = getCurrentSession() ?: return
        if (!(session.user as ParseUser).isAuthenticated) return
        launchSessionTask(session) { removeEntry(it, entry) }.await()
    }

    fun startAvailabilityCheck(epoch: Long, userId: String) {
        // Cancels any earlier poll so at most one availability check runs.
        AccountStore.availabilityJob?.cancel()
        AccountStore.availabilityUserId = userId
        AccountStore.availabilityJob = AccountStore.scope.launch { pollAvailability(epoch, userId) }
    }

    fun accountCache() = AccountStore.accountCache.value

    fun withSessionToken(block: (String) -> Unit) {
        getCurrentSession()?.sessionToken?.let { token ->
            block(token)
            return
        }
        AccountStore.scope.launch { block(AccountStore.sessions.awaitSessionToken()) }
    }

    fun refreshAvailability(epoch: Long, session: ReadySessionState) {
        val sessions = AccountStore.sessions
        // A stale epoch or an already settled session ends the refresh without changes.
        if (!sessions.isCurrent(epoch) || isSessionSettled(epoch, session)) return
        val currentUser = ParseUser.getCurrentUser()
        val userId = currentUser?.objectId?.takeUnless { it.isBlank() }
        if (currentUser == null || userId == null) {
            completeTransition(epoch, AuthState.FAILED)
            return
        }
        val ready = getCurrentSession()
        // A matching ready session is only downgraded from PENDING to UNAVAILABLE. Any other
        // availability counts as already published.
        val published = if (ready != null && ready.epoch == epoch && ready.userId == userId) {
            if (ready.availability == AvailabilityState.PENDING) {
                sessions.setAvailability(epoch, userId, AvailabilityState.UNAVAILABLE, null)
            } else {
                true
            }
        } else {
            // With no matching ready session, the current Parse user is activated as UNAVAILABLE.
            activateUser(epoch, currentUser, true, AvailabilityState.UNAVAILABLE, null)
        }
        val latest = getCurrentSession()
        if (published && latest != null && latest.epoch == epoch && latest.userId == userId &&
            latest.availability != AvailabilityState.AVAILABLE
        ) {
            // Polling starts only after a successful publish, and only if the latest session still
            // has this epoch and user and is not yet AVAILABLE.
            startAvailabilityCheck(epoch, userId)
        }
    }

    fun getProgress(): JSONObject = getCurrentParseUser()?.getJSONObject("progress") ?: JSONObject()

    fun syncQueue() = AccountStore.syncQueue.value

    fun startAccountDeletion(ctx: Context, request: DeletionRequest) {
        synchronized(AccountStore.lock) {
            // Fails fast when deletion is active, another transition is running, or the transition
            // lock is held. On success, tryLock leaves the lock held for the deletion.
            if (AccountStore.deletionProgress.value.isActive() || AccountStore.activeTransitions != 0 ||
                !AccountStore.transitionLock.tryLock()
            ) {
                throw AccountTransitionBusyException()
            }
            // The counter advances even if validation below fails, so a FAILED progress still
            // carries a unique request id.
            val requestId = AccountStore.deletionRequestCounter + 1L
            AccountStore.deletionRequestCounter = requestId
            val state = try {
                if (request.accountId.isBlank()) {
                    throw IllegalArgumentException("Account ID is missing")
                }
                val session = getCurrentSession() ?: throw IllegalArgumentException("Current user is not ready")
                // Both the ready session and Parse's current user must still be the requested
                // account at the requested epoch.
                if (session.epoch != request.epoch || session.userId != request.accountId) {
                    throw IllegalStateException("Account changed before deletion")
                }
                val currentUser = ParseUser.getCurrentUser()
                    ?: throw IllegalArgumentException("Current Parse user is missing")
                if (currentUser.objectId != request.accountId) {
                    throw IllegalStateException("Account changed before deletion")
                }
                if (!currentUser.isAuthenticated) {
                    throw IllegalStateException("Reauthentication required")
                }
                val token = beginTransition(AuthState.DELETING_ACCOUNT)
                DeletionState(requestId, request, token, session, currentUser, syncQueue().revision() + 1)
            } catch (e: Exception) {
                // The lock taken by tryLock is released here because a failed request never
                // reaches the deletion task.
                AccountStore.transitionLock.unlock(null)
                AccountStore.mutableDeletionProgress.value =
                    DeletionProgress(requestId, request, DeletionPhase.FAILED, e)
                throw e
            }
            AccountStore.activeDeletion = state
            publishDeletionPhase(state, DeletionPhase.DELETING)
            val applicationContext = ctx.applicationContext
            // The returned Deferred is not kept. Deletion continues on the store scope after this
            // lock is released.
            AccountStore.scope.async { runAccountDeletion(state, applicationContext) }
        }
    }

    fun initWithSessionToken(sessionToken: String, userId: String) {
        synchronized(AccountStore.lock) {
            // While an invalid-session reset is active, session-token links are ignored.
            if (!AccountStore.invalidSessionResetActive) {
                // Linking the user who is already signed in starts no transition.
                if (getCurrentSession()?.userId == userId) {
                    LogService.warn("PUser", "initWithSessionToken: user already logged in, aborting...")
                    return
                }
                val previous = AccountStore.initJob
                val token = beginTransition(AuthState.SWITCHING_ACCOUNT)
                AccountStore.initJob = AccountStore.scope.launch {
                    switchSession(previous, token, sessionToken, userId)
                }
                return
            }
            LogService.warn("PUser", "session link ignored while invalid-session reset owns the account")
        }
    }

    fun createInvalidSessionReset(ctx: Context, epoch: Long) = InvalidSessionResetFlow(
        AccountStore.invalidSessionResetStore.value::read,
        AccountStore.invalidSessionResetStore.value::write,
        AccountStore.invalidSessionResetStore.value::clear,
        { clearLocalUserData(ctx) },
        { error -> reportResetFailure(error) },
        { cancelPendingSync() },
        { logOutForReset(epoch, ctx) },
        { startAnonymousSession(ctx) },
        { finishInvalidSessionReset(epoch) },
        { AccountStore.sessions.isCurrent(epoch) },
    )

    fun accountEvents() = flow { emitAccountEvents() }

    /**
     * The block runs while holding AccountStore.lock, and only if the ready session and Parse's
     * current user both still match the snapshot.
     */
    fun runIfSessionCurrent(snapshot: SessionSnapshot, block: () -> Unit): Boolean {
        synchronized(AccountStore.lock) {
            val session = getCurrentSession()
            if (session != null && session.epoch == snapshot.epoch && session.userId == snapshot.userId) {
                if (ParseUser.getCurrentUser()?.objectId == snapshot.userId) {
                    block()
                    return true
                }
            }
            return false
        }
    }

    fun runIfOwnerCurrent(owner: OnboardingOwner, block: () -> Unit): Boolean {
        synchronized(AccountStore.lock) {
            if (currentOwner() == owner) {
                if (ParseUser.getCurrentUser()?.objectId == owner.userId) {
                    block()
                    return true
                }
            }
            return false
        }
    }

    suspend fun updateUserFields(owner: OnboardingOwner, fields: Map<String, Any?>, source: String) {
        runOwnedSessionTask(
            AccountStore.sessions,
            AccountStore.transitionLock,
            owner.userId,
            owner.epoch,
            {},
            { saveUserFields(owner, fields, source) },
        )
    }

    fun fetchUserData(key: String, onResult: (Any?) -> Unit) {
        val session = getCurrentSession() ?: return
        AccountStore.scope.launch { onResult(loadUserData(session, key)) }
    }

    suspend fun reportAuthFailure(epoch: Long, error: AppError, onRetry: (Long) -> Unit) {
        // A stale epoch makes completeTransition return null, and then no failure is emitted. The
        // retry callback receives the token that completeTransition returned.
        val token = completeTransition(epoch, AuthState.FAILED) ?: return
        AccountStore.authFailures.emit(AuthFailure(error) { onRetry(token) })
    }
}
