/*
 * Keeps track of which Parse user the app is signed in as and carries it through initialization,
 * sign-in, logout, account switch, invalid-session reset and account deletion. Each transition
 * starts by raising a generation counter and publishing a resolving state. Its later steps check
 * that the generation is still current before they publish a ready session carrying the user, its
 * availability and its language. Session-bound work is keyed by an owner, meaning a user id plus a
 * generation, and is skipped or aborted once a newer transition has replaced that owner. Network
 * steps run on IO dispatchers under mutexes, and every deletion step is persisted so that an
 * interrupted deletion can be resumed or reported after a restart.
 */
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
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale
import unnamed.AccountFeatures
import fenbenor.me.services.AccountStore
import unnamed.AuthState
import unnamed.AvailabilityState
import unnamed.DI
import unnamed.DeletionPhase
import unnamed.DeletionProgress
import unnamed.DeletionRequest
import unnamed.DeletionAttempt as DeletionState
import unnamed.InvalidSessionResetFlow
import unnamed.LogService
import unnamed.LoginProvider
import unnamed.OnboardingOwner
import unnamed.ReadySessionState
import unnamed.SessionSnapshot
import unnamed.runOwnedSessionTask
import fenbenor.me.core.AppError
import fenbenor.me.offline.DownloadedStoryStorage
import com.parse.ParseException
import com.parse.ParseSession
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import unnamed.AccountKey
import unnamed.AgeAccess
import unnamed.AppEvents
import unnamed.AuthEvent
import unnamed.ContentAccess
import unnamed.CrashReporter
import unnamed.DependencyContainer
import unnamed.Logger
import unnamed.PendingTransition
import unnamed.ResolvingSessionState
import unnamed.SearchIdentity
import unnamed.SearchIdentityStore
import unnamed.TransitionErrors
import unnamed.TransitionStatus
import unnamed.TransitionStep
import fenbenor.me.core.GetUserFromLinkError
import android.provider.Settings
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock
import unnamed.AccountDeletedEvent
import unnamed.AnalyticsSender
import unnamed.DispatchMode
import unnamed.ErrorReporter
import unnamed.StringConcatUtil
import unnamed.runOn
import unnamed.ClearReason
import unnamed.IdentityRepository
import kotlinx.coroutines.NonCancellable
import unnamed.AuthPhase
import unnamed.AuthProvider
import unnamed.SessionAvailability
import unnamed.StoredAccount
import unnamed.SyncManager
import unnamed.await
import unnamed.buildDeviceUsername
import unnamed.generateAccountId
import unnamed.logDebug
import unnamed.logError
import unnamed.AppLogger
import unnamed.OperationPhase as DeletionStatus
import unnamed.UserKey
import fenbenor.me.core.GetAutoUserError
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import unnamed.DebugLog
import unnamed.OnboardingStoreCache
import unnamed.toAppError
import java.util.UUID
import unnamed.AppLog
import unnamed.AutoUser
import unnamed.SignInContext
import unnamed.SignUpStatus
import unnamed.UserApi
import unnamed.UserSnapshot
import fenbenor.me.core.GetAutoUserErrorFailSignUp
import unnamed.ByteAppender
import unnamed.IdentityRepositoryProvider
import unnamed.ParseDispatcher
import unnamed.Logger3
import unnamed.ProfileUpdate
import unnamed.SessionService
import unnamed.UserDirectory
import unnamed.UsernameRules
import unnamed.SharedDataStore
import unnamed.CoroutineBuilders

/**
 * Session helpers around ParseUser: every account transition gets a generation, and the ready
 * user of the current generation is published through the session state store.
 */
/**
 * Coordinates Parse session readiness and authentication transitions.
 */
object AccountDeletionManager {
    /**
     * Falls back to ParseUser.getCurrentUser() when no session is ready, so an email can still be
     * returned during a transition; the typed email property is tried before the raw "email"
     * field.
     */
    fun getCurrentEmail(): String? {
        val user = getCurrentParseUser() ?: ParseUser.getCurrentUser()
        return user?.email ?: user?.getString("email")
    }

    /**
     * Null while no session is ready; the Parse SDK's current user is not consulted here.
     */
    fun getUserProperties(): PUser.Properties? = getCurrentParseUser()?.let(::readProperties)

    fun applyLocale(ctx: Context, tag: String) {
        val resources = ctx.resources
        // Tags are normalized before matching. For example, "ru_RU " is trimmed to "ru_RU",
        // becomes "ru-RU" and then "ru-ru", which selects the Russian locale; every other tag, the
        // empty string included, selects AccountStore.fallbackLocale.
        val locale = when (tag.trim().replace('_', '-').lowercase(Locale.ROOT)) {
            "ru", "ru-ru" -> AccountStore.russianLocale
            else -> AccountStore.fallbackLocale
        }
        // Both the JVM default and the resources configuration are written only when they differ,
        // so repeated calls with the same tag change nothing.
        if (Locale.getDefault() != locale) Locale.setDefault(locale)
        if (resources.configuration.locales[0] != locale) {
            // The configuration is copied so the live one is not mutated before
            // updateConfiguration applies the change together with the display metrics.
            val config = Configuration(resources.configuration)
            config.setLocale(locale)
            resources.updateConfiguration(config, resources.displayMetrics)
        }
    }

    fun initialize(ctx: Context, p: DI) {
        // The busy check, the stored context and the new generation all happen under
        // AccountStore.lock, so no other transition can begin between the check and the token
        // being issued.
        synchronized(AccountStore.lock) {
            ensureNotBusy(AuthState.INITIALIZING)
            val app = ctx.applicationContext
            AccountStore.di = p
            AccountStore.appContext = app
            // The reset flag is sticky: once set it stays set, and it is also raised when the
            // persisted reset store still reports a pending reset from an earlier run.
            AccountStore.invalidSessionResetActive =
                AccountStore.invalidSessionResetActive || AccountStore.invalidSessionResetStore.value.isResetPending()
            // The previous init job is read before initJob is overwritten, and it is handed to
            // initializeCriticalPath together with the new generation token.
            val previous = AccountStore.initJob
            val token = beginTransition(AuthState.INITIALIZING)
            AccountStore.initJob = AccountStore.scope.launch { initializeCriticalPath(previous, token, app, p) }
        }
    }

    /**
     * Ties the task to the owner (user id and epoch) captured at this moment. isOwnerCurrent is
     * passed as a function, so the owner is compared when runGuarded evaluates it rather than at
     * launch. The block receives the session's Parse user both as its receiver and as its
     * argument, and the returned Deferred carries the block's result or failure to whoever awaits
     * it.
     */
    fun launchSessionTask(session: ReadySessionState, block: suspend ParseUser.(ParseUser) -> Any?): Deferred<*> {
        val owner = OnboardingOwner(session.userId, session.epoch)
        val scope = AccountStore.scope
        val transitionLock = AccountStore.transitionLock
        val isOwnerCurrent = { currentOwner() == owner }
        val task: suspend () -> Unit = { (session.user as ParseUser).let { block(it, it) } }
        return scope.async { transitionLock.runGuarded(isOwnerCurrent, task) }
    }

    fun refreshUserRecord() {
        val user = ParseUser.getCurrentUser()
        // Nothing is refreshed unless there is a Parse user with a non-blank object id.
        if (user == null || user.objectId.isNullOrBlank()) {
            LogService.warn("PUser", "updateUser ignored: Parse user is absent")
            return
        }
        val id = requireNotNull(user.objectId)
        val session = getCurrentSession()
        // A missing ready session, or one that belongs to another user, means a transition is
        // under way, so the refresh is skipped rather than publishing a user that may be replaced.
        if (session == null || session.userId != id) {
            LogService.warn("PUser", "updateUser ignored: authentication reconciliation is in progress")
            return
        }
        // A blank "lang" is treated the same as no language.
        val lang = user.getString("lang").takeUnless(String?::isNullOrBlank)
        val sessions = AccountStore.sessions
        val epoch = session.epoch
        var updated = false
        // The Parse user is swapped into the ready session only while the epoch and the user id still match.
        synchronized(sessions.lock) {
            if (sessions.epoch == epoch) {
                val ready = sessions.mutableState.value as? ReadySessionState
                if (ready != null && ready.userId == id) {
                    // The user's id is read again through sessions.userIdOf, so a Parse user whose
                    // identity has changed is not copied into the ready state.
                    val replaced = if (sessions.userIdOf(user) != id) null else ready.copy(user = user, language = lang)
                    if (replaced != null) {
                        sessions.mutableState.value = replaced
                        updated = true
                    }
                }
            }
        }
        // These side effects run outside sessions.lock and only after the swap succeeded; a null
        // language keeps the previously stored AccountStore.language.
        if (updated) {
            AccountStore.language = lang ?: AccountStore.language
            decorateCurrentUser(user)
            enableCurrentUser("ready:user_refreshed")
        }
    }

    fun readUserProfile(): UserProfile? {
        // Null when no session is ready; email, birthday and sex are set on the profile after it
        // is constructed.
        val u = getCurrentParseUser() ?: return null
        return UserProfile(u.getString("avatarURL"), u.getString("displayName"), u.getString("bio")).apply {
            email = u.getString("email")
            birthday = u.getDate("birthday")
            sex = u.getString("sex")
        }
    }

    fun isCurrentUserEnabled(): Boolean {
        val user = getCurrentParseUser() ?: return false
        // True only when the SDK's current user has the same object id as the ready session's user
        // and the AccountFeatures flag is on; false whenever no session is ready.
        return ParseUser.getCurrentUser()?.objectId == user.objectId && AccountFeatures.enabled.value
    }

    /**
     * False without a ready session; otherwise true as soon as the authType of any LoginProvider
     * is linked to the user.
     */
    fun hasLinkedProvider(): Boolean =
        getCurrentParseUser()?.let { user -> LoginProvider.entries.any { user.isLinked(it.authType) } } ?: false

    fun getCurrentSession(): ReadySessionState? = AccountStore.sessions.state.value as? ReadySessionState

    /**
     * Maps every state to the ready session or to null, so collectors see null during resolving
     * states.
     */
    fun getSessionHolder() = AccountStore.sessions.state.map { it as? ReadySessionState }

    /**
     * Returns the ready session's token immediately; otherwise suspends in awaitSessionToken.
     */
    suspend fun fetchSessionToken(): String? =
        getCurrentSession()?.sessionToken ?: AccountStore.sessions.awaitSessionToken()

    /**
     * False both while no session is ready and while the ready session's availability is PENDING
     * or UNAVAILABLE.
     */
    fun isAvailable(): Boolean = getCurrentSession()?.availability == AvailabilityState.AVAILABLE

    fun withSession(block: (ParseUser) -> Unit) {
        whenSessionReady { block(it.user as ParseUser) }
    }

    fun whenSessionReady(block: (ReadySessionState) -> Unit) {
        // With a ready session the block runs synchronously on the caller's thread. Otherwise it
        // runs once, in AccountStore.scope, with the first ready state the store emits.
        getCurrentSession()?.let { session ->
            block(session)
            return
        }
        AccountStore.scope.launch {
            block(AccountStore.sessions.state.filterIsInstance<ReadySessionState>().first())
        }
    }

    /**
     * Marks a finished deletion result as seen. For example, progress with requestId 4, phase
     * FAILED and acknowledged false returns true and sets acknowledged. A second call with 4, a
     * call with 5, or any call while the phase is DELETING or FINALIZING returns false and changes
     * nothing.
     */
    fun completeAccountTransition(accountId: Long): Boolean {
        synchronized(AccountStore.lock) {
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
        // Returns silently without a ready session or when its user is not authenticated; the
        // await makes a failure of the session task surface here.
        val session = getCurrentSession() ?: return
        if (!(session.user as ParseUser).isAuthenticated) return
        launchSessionTask(session) { addEntry(it, entry) }.await()
    }

    suspend fun removeUserEntry(entry: String) {
        // Uses the same guards as addUserEntry; removeEntry runs inside the owner-checked session
        // task.
        val session = getCurrentSession() ?: return
        if (!(session.user as ParseUser).isAuthenticated) return
        launchSessionTask(session) { removeEntry(it, entry) }.await()
    }

    fun startAvailabilityCheck(epoch: Long, userId: String) {
        // The old job is cancelled first, so this method keeps only one poll running at a time;
        // the user id is recorded before the new poll starts.
        AccountStore.availabilityJob?.cancel()
        AccountStore.availabilityUserId = userId
        AccountStore.availabilityJob = AccountStore.scope.launch { pollAvailability(epoch, userId) }
    }

    fun accountCache() = AccountStore.accountCache.value

    fun withSessionToken(block: (String) -> Unit) {
        // A ready session's token is passed synchronously; otherwise the block runs in
        // AccountStore.scope once awaitSessionToken returns.
        getCurrentSession()?.sessionToken?.let { token ->
            block(token)
            return
        }
        AccountStore.scope.launch { block(AccountStore.sessions.awaitSessionToken()) }
    }

    fun refreshAvailability(epoch: Long, session: ReadySessionState) {
        val sessions = AccountStore.sessions
        // Stale epochs and sessions that are already settled are left alone.
        if (!sessions.isCurrent(epoch) || isSessionSettled(epoch, session)) return
        val currentUser = ParseUser.getCurrentUser()
        val userId = currentUser?.objectId?.takeUnless { it.isBlank() }
        // Without a Parse user that has a non-blank id, the transition of this epoch is completed
        // as FAILED.
        if (currentUser == null || userId == null) {
            completeTransition(epoch, AuthState.FAILED)
            return
        }
        val ready = getCurrentSession()
        // Three cases decide whether a ready session counts as published. A matching session that
        // is still PENDING is downgraded to UNAVAILABLE. A matching session that is AVAILABLE or
        // UNAVAILABLE already counts as published. With no matching session, activateUser
        // publishes the Parse user as UNAVAILABLE.
        val published = if (ready != null && ready.epoch == epoch && ready.userId == userId) {
            if (ready.availability == AvailabilityState.PENDING) {
                sessions.setAvailability(epoch, userId, AvailabilityState.UNAVAILABLE, null)
            } else {
                true
            }
        } else {
            activateUser(epoch, currentUser, true, AvailabilityState.UNAVAILABLE, null)
        }
        // The session is read again because the calls above can lose a race; polling starts only
        // if this epoch's session for this user is still ready and not AVAILABLE.
        val latest = getCurrentSession()
        if (published && latest != null && latest.epoch == epoch && latest.userId == userId &&
            latest.availability != AvailabilityState.AVAILABLE
        ) {
            startAvailabilityCheck(epoch, userId)
        }
    }

    /**
     * Without a ready session or stored progress, an empty JSONObject is returned that is not
     * attached to any user.
     */
    fun getProgress(): JSONObject = getCurrentParseUser()?.getJSONObject("progress") ?: JSONObject()

    fun syncQueue() = AccountStore.syncQueue.value

    fun startAccountDeletion(ctx: Context, request: DeletionRequest) {
        synchronized(AccountStore.lock) {
            // Busy when a deletion is active, any transition counter is non-zero, or
            // transitionLock cannot be taken without waiting. The lock taken by tryLock stays held
            // when validation succeeds and is released here only on failure.
            if (AccountStore.deletionProgress.value.isActive() || AccountStore.activeTransitions != 0 ||
                !AccountStore.transitionLock.tryLock()
            ) {
                throw AccountTransitionBusyException()
            }
            // The counter is advanced before validation, so a rejected request still consumes an
            // id, and its FAILED progress carries that id.
            val requestId = AccountStore.deletionRequestCounter + 1L
            AccountStore.deletionRequestCounter = requestId
            val state = try {
                if (request.accountId.isBlank()) {
                    throw IllegalArgumentException("Account ID is missing")
                }
                val session = getCurrentSession() ?: throw IllegalArgumentException("Current user is not ready")
                // The request must name the exact session it was built from, with the same epoch
                // and user id; the SDK's current user must also still be that account and be
                // authenticated.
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
                // A DELETING_ACCOUNT transition begins only after every check has passed; the sync
                // queue's next revision is captured together with the deletion state.
                val token = beginTransition(AuthState.DELETING_ACCOUNT)
                DeletionState(requestId, request, token, session, currentUser, syncQueue().revision() + 1)
            } catch (e: Exception) {
                AccountStore.transitionLock.unlock(null)
                AccountStore.mutableDeletionProgress.value =
                    DeletionProgress(requestId, request, DeletionPhase.FAILED, e)
                throw e
            }
            // The deletion state is stored and DELETING is published while AccountStore.lock is
            // still held, before the background job starts.
            AccountStore.activeDeletion = state
            publishDeletionPhase(state, DeletionPhase.DELETING)
            // Only the application context is handed to the background job, so the job does not
            // keep the caller's context.
            val applicationContext = ctx.applicationContext
            AccountStore.scope.async { runAccountDeletion(state, applicationContext) }
        }
    }

    fun initWithSessionToken(sessionToken: String, userId: String) {
        synchronized(AccountStore.lock) {
            // While an invalid-session reset owns the account, session links are logged and
            // ignored.
            if (!AccountStore.invalidSessionResetActive) {
                // Linking the user that is already ready does nothing. Any other user starts a
                // SWITCHING_ACCOUNT transition and switches in the background, after the previous
                // init job has been captured.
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

    /**
     * Binds every step of the reset flow to this object. Reset state is read, written and cleared
     * through the persisted store, and the final predicate tells the flow whether epoch is still
     * the current one.
     */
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

    fun runIfSessionCurrent(snapshot: SessionSnapshot, block: () -> Unit): Boolean {
        // The check and the block both run under AccountStore.lock, so the session cannot be
        // replaced while the block runs, and a long block delays every other caller of that lock.
        // Returns true only when the block ran.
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
        // Works like runIfSessionCurrent but is keyed by an OnboardingOwner; the SDK's current
        // user must also still carry the owner's id.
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
        // The save runs through runOwnedSessionTask with the owner's user id and epoch; the first
        // callback is empty.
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
        // Without a ready session the callback is never called. Otherwise loadUserData reads the
        // key for the session captured now, and its result goes to onResult on AccountStore.scope.
        val session = getCurrentSession() ?: return
        AccountStore.scope.launch { onResult(loadUserData(session, key)) }
    }

    suspend fun reportAuthFailure(epoch: Long, error: AppError, onRetry: (Long) -> Unit) {
        // When the epoch has been superseded, completeTransition returns null and nothing is
        // emitted. Otherwise the emitted failure's retry hands onRetry the token of the FAILED
        // transition.
        val token = completeTransition(epoch, AuthState.FAILED) ?: return
        AccountStore.authFailures.emit(AuthFailure(error) { onRetry(token) })
    }

  suspend fun launchForCurrentUser(source: String) {
    // Waits for a ready session and keys the launched job to its user id and generation; join
    // returns once that job has finished.
    val session = PUser.stateStore.awaitReady()
    val key = OnboardingOwner(session.userId, session.generation)
    CoroutineBuilders.launch(PUser.scope, null, null, ServiceSendLambda(key, source, null), 3).join()
  }

  suspend fun signInWithSessionToken(
    token: String,
    userId: String,
    transitionId: Long
  ) {
    Logger.log("PUser", "sign in with session Token")
    // Only a ParseException is handled here. The retry it offers starts a fresh RETRYING
    // transition and signs in again with the same token and user id.
    try {
      withContext(Dispatchers.IO) {
        // become contacts the server, so it runs on the IO dispatcher.
        ParseUser.become(token)
      }
      AppEvents.post(AuthEvent(false))
      ensureSession(transitionId, userId)
    } catch (e: ParseException) {
      Logger.logError("PUser", "sign in with session token failed", e)
      reportFailure(transitionId, GetUserFromLinkError(e, null)) {
        signInWithSessionToken(token, userId, beginTransition(AuthState.RETRYING))
      }
    }
  }

    /**
     * Publishes the user as ready for this generation, but only while that generation is current
     * and markReady accepts it; otherwise returns false. A locally chosen language overwrites the
     * user's "lang", a blank one is stored as null, and "logInToUser" is removed before the user
     * is marked ready. After that, locally saved progress is merged, a missing language is filled
     * from the device locale on the ContentAccess queue, and the ready user and crash keys are
     * published.
     */
    @JvmStatic
    fun completeSignIn(
      generation: Long,
      user: ParseUser,
      isNewUser: Boolean,
      availability: AvailabilityState,
      session: ParseSession?
    ): Boolean {
      val store = PUser.stateStore
      if (store.isCurrentTransition(generation)) {
        val language = PUser.language
        if (language != null && user.getString("lang") != language) {
          user.put("lang", language)
        }
        var userLanguage = user.getString("lang")
        if (userLanguage == null || userLanguage.isBlank()) {
          userLanguage = null
        }
        user.remove("logInToUser")
        if (store.markReady(generation, user, availability, session, isNewUser, userLanguage)) {
          PUser.language = userLanguage
          // Progress saved locally while signed out is merged into the user's progress.
          val pending = progressStore().pendingProgress(user.objectId)
          if (pending != null) {
            // Pending entries overwrite entries with the same name. For example, progress {"a":x}
            // with pending {"a":y,"b":z} becomes {"a":y,"b":z}; the pending copy is then cleared
            // for this user.
            val progress = user.getJSONObject("progress") ?: JSONObject()
            val keys = pending.keys()
            while (keys.hasNext()) {
              val key = keys.next()
              progress.put(key, pending.getJSONObject(key))
            }
            user.put("progress", progress)
            progressStore().clear(user.objectId)
          }
          val current = getCurrentSession()
          if (current != null) {
            // The language default is applied only to the session this call published; a newer
            // generation or another user is left untouched.
            val matching =
              if (current.generation == generation && current.userId == user.objectId) current else null
            if (matching != null) {
              val context = PUser.context
              val currentLanguage = (matching.user as ParseUser).getString("lang")
              if (currentLanguage == null || currentLanguage.isBlank()) {
                ContentAccess.post {
                  updateLanguage(matching, context, Locale.getDefault().language)
                }
              }
            }
          }
          publishUserState(user)
          updateCrashKeys("ready:" + availability.name.lowercase(Locale.ROOT))
          return true
        }
      }
      return false
    }

    @JvmStatic
    fun readUserProperties(user: ParseUser): PUser.Properties? {
      // Lookup is keyed by object id. With no cached entry, the user's "properties" JSON is turned
      // into a string, and null is returned when neither source exists. Decode failures are not
      // caught here.
      val cache = PUser.propertiesCache
      val objectId = user.objectId
      // Locally cached properties take precedence over the ones stored on the user.
      var properties = (cache.values as ConcurrentHashMap<String, String>)[objectId]
      if (properties == null) {
        properties = user.getJSONObject("properties")?.toString()
        if (properties == null) {
          return null
        }
      }
      return PUser.json.decode(properties, PUser.Properties.serializer())
    }

    @JvmStatic
    fun checkAgeAccess(ageLimit: Int?): AgeAccess {
      // Checks run in this order: no user with a limit of 18 or more gives BLOCK; a null or lower
      // limit gives ALLOW; a non-blank rating without "18+" gives BLOCK; a confirmed adult gives
      // ALLOW; anything else gives CONFIRM. For example, limit 18 with rating "16+" is BLOCK,
      // limit 18 with no rating and no confirmation is CONFIRM, and limit 12 is ALLOW even with no
      // user.
      val user = getCurrentParseUser()
      if (user == null && (ageLimit ?: 0) >= 18) {
        return AgeAccess.BLOCK
      }
      val properties = if (user != null) readUserProperties(user) else null
      val ageRating = properties?.ageRating
      val adultConfirmed = properties != null && properties.isAdultConfirmed
      if ((ageLimit ?: 0) < 18) {
        return AgeAccess.ALLOW
      }
      if (ageRating != null && !ageRating.isBlank() && !ageRating.contains("18+")) {
        return AgeAccess.BLOCK
      }
      if (adultConfirmed) {
        return AgeAccess.ALLOW
      }
      return AgeAccess.CONFIRM
    }

    @JvmStatic
    fun publishStatus(
      transition: PendingTransition,
      step: TransitionStep,
      error: Exception? = null,
      awaitingUser: Boolean = false
    ) {
      // The status is replaced as one value under PUser.lock; awaitingUser defaults to false.
      synchronized(PUser.lock) {
        PUser.mutableTransitionStatus.value =
          TransitionStatus(transition.kind, transition.target, step, error, awaitingUser)
      }
    }

    @JvmStatic
    fun publishUserState(user: ParseUser?) {
      // Only the ready session's own user is published; any other user, or null, publishes a
      // signed-out content state.
      val current = getCurrentSession()
      var readyUser = user
      if (readyUser == null || current?.userId != readyUser.objectId) {
        readyUser = null
      }
      val hasUser = readyUser != null
      val ageRating = if (readyUser != null) readUserProperties(readyUser)?.ageRating else null
      val accessState = ContentAccess.state
      synchronized(accessState) {
        accessState.hasUser = hasUser
        accessState.ageRating = ageRating
        accessState.update()
      }
      // The search identity needs the dependency container, a non-blank object id and a language.
      // A blank "lang" on the user falls back to PUser.language, and if the id or the language is
      // missing, the identity is set to null.
      if (PUser.di != null) {
        var objectId = readyUser?.objectId
        if (objectId == null || objectId.isBlank()) {
          objectId = null
        }
        var language = readyUser?.getString("lang")
        if (language != null && language.isBlank()) {
          language = null
        }
        if (language == null) {
          language = PUser.language
          if (language == null || language.isBlank()) {
            language = null
          }
        }
        // A failure to set the identity is logged and not rethrown, so the content-state update
        // above still stands.
        val error = runCatching {
          val sink = PUser.searchIdentitySink
          val identity =
            if (objectId != null && language != null) SearchIdentity(objectId, language, null) else null
          (sink as SearchIdentityStore).identity.set(identity)
        }.exceptionOrNull()
        if (error != null) {
          Logger.logError("PUser", "failed to publish Search identity", error)
        }
      }
    }

    @JvmStatic
    fun updateCrashKeys(state: String) {
      // Any exception from the crash reporter is swallowed by runCatching, so updating keys never
      // fails the caller.
      runCatching {
        val keys = CrashReporter.getInstance().core
        keys.setKey("puser_state", state)
        keys.setKey("puser_user_available", (getCurrentSession() != null).toString())
        keys.setKey("puser_session_available", hasSession().toString())
        keys.setKey("puser_generation", PUser.stateStore.state.value.generation.toString())
      }
    }

    @JvmStatic
    fun beginTransition(state: AuthState): Long {
      // Starts a transition unless ensureCanTransition throws. For example, generation 7 becomes
      // 8, a ResolvingSessionState for 8 is published and the ready user is unpublished; the
      // returned 8 is the value later steps must match. Locks are taken in the order PUser.lock,
      // then store.lock.
      return synchronized(PUser.lock) {
        ensureCanTransition(state)
        val store = PUser.stateStore
        val generation = synchronized(store.lock) {
          val next = store.generation + 1L
          store.generation = next
          store.mutableState.value = ResolvingSessionState(next, state)
          next
        }
        publishUserState(null)
        updateCrashKeys("resolving:" + state.name.lowercase(Locale.ROOT))
        generation
      }
    }

    @JvmStatic
    fun continueTransition(generation: Long, state: AuthState): Long? {
      // Continues only the transition that is still current. With generation 8 current, passing 8
      // publishes 9 and returns it, while passing 7 returns null.
      synchronized(PUser.lock) {
        val store = PUser.stateStore
        var result: Long? = null
        if (store.isCurrentTransition(generation)) {
          ensureCanTransition(state)
          // Only advances if no other transition started in between.
          val next = synchronized(store.lock) {
            val current = store.generation
            if (current != generation) {
              null
            } else {
              val value = current + 1L
              store.generation = value
              store.mutableState.value = ResolvingSessionState(value, state)
              value
            }
          }
          if (next != null) {
            publishUserState(null)
            updateCrashKeys("resolving:" + state.name.lowercase(Locale.ROOT))
            result = next
          }
        }
        return result
      }
    }

    @JvmStatic
    fun requireAccountKey(): AccountKey {
      // When no session is ready, requireNotNull throws IllegalArgumentException with "Current
      // user is not ready".
      return synchronized(PUser.lock) {
        val state = requireNotNull(getCurrentSession()) { "Current user is not ready" }
        AccountKey(state.userId, state.generation)
      }
    }

    @JvmStatic
    fun checkOnboardingOwner(owner: OnboardingOwner) {
      // Returns only when both the ready session and the SDK's current user still match the owner;
      // otherwise TransitionErrors.abort is called.
      val state = getCurrentSession()
      if (state != null && state.userId == owner.userId && state.generation == owner.generation) {
        if (ParseUser.getCurrentUser()?.objectId == owner.userId) {
          return
        }
      }
      TransitionErrors.abort("Onboarding owner has changed")
    }

    @JvmStatic
    fun ensureCanTransition(state: AuthState) {
      // While transitions are locked, only INITIALIZING, RETRYING and FAILED may start. After
      // that, an in-progress status always rejects the new transition. A settled status allows it
      // unless it is waiting for a user, no session is ready, a pending transition of the current
      // generation exists, and the new state is neither AUTHENTICATING nor SWITCHING_ACCOUNT.
      if (PUser.isTransitionLocked &&
        !setOf(AuthState.INITIALIZING, AuthState.RETRYING, AuthState.FAILED).contains(state)
      ) {
        throw AccountTransitionBusyException()
      }
      val status = PUser.transitionStatus.value
      if (!status.isInProgress()) {
        if (!status.awaitingUser || getCurrentSession() != null) {
          return
        }
        val pending = PUser.pendingTransition
        if (pending == null ||
          pending.generation != PUser.stateStore.state.value.generation ||
          setOf(AuthState.AUTHENTICATING, AuthState.SWITCHING_ACCOUNT).contains(state)
        ) {
          return
        }
      }
      throw AccountTransitionBusyException()
    }

    @JvmStatic
    fun clearPendingGeneration(generation: Long) {
      // Only the matching generation is cleared, so an older caller cannot clear a newer pending
      // generation.
      synchronized(PUser.pendingGenerationLock) {
        val pending = PUser.pendingGeneration
        if (pending != null && pending == generation) {
          PUser.pendingGeneration = null
        }
      }
    }

    @JvmStatic
    fun restoreAfterFailure(generation: Long, previous: ReadySessionState?): Boolean {
      // Restores only when the previous user is still the SDK's current user. AVAILABLE is
      // restored with its session. PENDING and UNAVAILABLE are restored as UNAVAILABLE without a
      // session, and session recovery then starts for that user. Returns whether markReady
      // accepted the restore for this generation.
      if (previous != null) {
        if (ParseUser.getCurrentUser()?.objectId == previous.userId) {
          val availability =
            if (previous.availability == AvailabilityState.AVAILABLE) {
              AvailabilityState.AVAILABLE
            } else {
              AvailabilityState.UNAVAILABLE
            }
          val session = previous.session as ParseSession?
          val restored = PUser.stateStore.markReady(
            generation,
            previous.user,
            availability,
            if (availability == AvailabilityState.AVAILABLE) session else null,
            previous.isNewUser,
            previous.language
          )
          if (restored) {
            // A null previous language keeps the current PUser.language.
            PUser.language = previous.language ?: PUser.language
            publishUserState(previous.user as ParseUser)
            updateCrashKeys("ready:restored_after_failure")
            if (availability != AvailabilityState.AVAILABLE) {
              recoverSession(generation, previous.userId)
            }
          }
          return restored
        }
      }
      return false
    }

    @JvmStatic
    fun currentOwner(): OnboardingOwner? {
      // Null while no session is ready.
      val state = getCurrentSession()
      if (state != null) {
        return OnboardingOwner(state.userId, state.generation)
      }
      return null
    }

    @JvmStatic
    fun recoverSessionIfNeeded(userId: String?) {
      // Recovery starts only when all of these hold: the given user has no session, it is the
      // SDK's current user, no recovery job is active, and it is also the ready session's user.
      if (userId != null && !hasSession()) {
        if (ParseUser.getCurrentUser()?.objectId == userId) {
          val job = PUser.sessionRecoveryJob
          if (job == null || !job.isActive) {
            val state = getCurrentSession()
            if (state != null && state.userId == userId) {
              recoverSession(state.generation, userId)
            }
          }
        }
      }
    }

    @JvmStatic
    fun readyStateChanges(): Flow<ReadySessionState?> =
      PUser.stateStore.state
        .map { it as? ReadySessionState }
        .distinctUntilChanged { old, new -> old?.userId == new?.userId }

    @JvmStatic
    fun readinessChanges(): Flow<Boolean> =
      PUser.stateStore.state
        .map { it is ReadySessionState }
        .distinctUntilChanged()

    @JvmStatic
    fun currentUserIdOrEmpty(): String {
      // Returns an empty string rather than null when there is no SDK user; this reads the SDK
      // directly, not the ready session.
      val objectId = ParseUser.getCurrentUser()?.objectId
      return objectId ?: ""
    }

    @JvmStatic
    fun getCurrentParseUser(): ParseUser? {
      val state = getCurrentSession()
      if (state != null) {
        return state.user as ParseUser
      }
      return null
    }

    @JvmStatic
    fun ensureCurrentTransition(generation: Long) {
      // Returns when the generation is current; otherwise aborts through TransitionErrors.
      if (PUser.stateStore.isCurrentTransition(generation)) {
        return
      }
      TransitionErrors.abort("PUser transition $generation was superseded")
    }

    @JvmStatic
    fun updateLanguage(state: ReadySessionState, context: Context?, language: String) {
      // Ignored for a stale generation. The language is written to the user first. The ready state
      // is then copied with the new language only if the store is still on that generation and
      // user, and only in that case are PUser.language, the published content state and, when a
      // context is given, the app locale updated.
      val store = PUser.stateStore
      if (store.isCurrentTransition(state.generation)) {
        val user = state.user as ParseUser
        if (user.getString("lang") != language) {
          user.put("lang", language)
        }
        val generation = state.generation
        val userId = state.userId
        val updated = synchronized(store.lock) {
          var changed = false
          if (store.generation == generation) {
            val current = store.mutableState.value as? ReadySessionState
            if (current != null && current.userId == userId) {
              store.mutableState.value = current.copy(language = language)
              changed = true
            }
          }
          changed
        }
        if (updated) {
          PUser.language = language
          publishUserState(user)
          if (context != null) {
            applyLocale(context, language)
          }
        }
      }
    }

    @JvmStatic
    fun currentUserId(): String? {
      val state = getCurrentSession()
      if (state != null) {
        return state.userId
      }
      return null
    }

    @JvmStatic
    fun currentLanguage(): String {
      // Prefers the ready session's language, then PUser.language, then the empty string.
      val language = getCurrentSession()?.language
      if (language != null) {
        return language
      }
      return PUser.language ?: ""
    }

    @JvmStatic
    fun setProperties(map: LinkedHashMap<String, Any?>) {
      // Entries in map replace properties with the same name inside updateProperties.
      updateProperties { properties -> properties.putAll(map) }
    }

    @JvmStatic
    fun getDependencyContainer(): DependencyContainer {
      // When no container is set, this throws the same exception type an unset lateinit property
      // would.
      val container = PUser.di
      if (container != null) {
        return container
      }
      throw UninitializedPropertyAccessException("lateinit property di has not been initialized")
    }

    /**
     * Signs up with an email and password, upgrading the current authenticated user when there is one,
     * then logs in with the same credentials.
     *
     * @param email Email address for the new account.
     * @param password Password for the new account.
     */
    suspend fun signUpWithEmail(email: String, password: String) {
        // The session from before the transition is kept so that a failed sign-up can restore it.
        val session = getCurrentSession()
        val transition = beginTransition(AuthState.AUTHENTICATING)
        // Random 25-character username; the account is signed into by it.
        val characterPool = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        // Draws 25 characters from the 62-character pool using random; the logIn below uses this
        // username, not the email.
        val username = (1..25)
            .map { characterPool[random.nextInt(characterPool.length)] }
            .joinToString("")
        try {
            authMutex.withLock {
                warnIfSuperseded(transition)
                val currentUser = ParseUser.getCurrentUser()
                // An authenticated current user is upgraded in place with the new credentials;
                // otherwise a new ParseUser is signed up.
                if (currentUser != null && currentUser.isAuthenticated) {
                    currentUser.username = username
                    currentUser.email = email
                    currentUser.put("email", email)
                    currentUser.setPassword(password)
                    runOn(DispatchMode.io) { currentUser.signUp() }
                } else {
                    runOn(DispatchMode.io) {
                        ParseUser().apply {
                            this.username = username
                            this.email = email
                            setPassword(password)
                        }.signUp()
                    }
                }
                // Each network step is followed by warnIfSuperseded, so a newer transition is
                // noticed between server calls.
                warnIfSuperseded(transition)
                runOn(DispatchMode.io) { ParseUser.logIn(username, password) }
                warnIfSuperseded(transition)
                AnalyticsSender.send(AccountDeletedEvent(true))
                val user = ParseUser.getCurrentUser()
                if (user != null) {
                    runOn(DispatchMode.io) { user.save() }
                }
                completeAuthentication(transition)
            }
        } catch (error: CancellationException) {
            cancelTransition(transition, session)
            throw error
        } catch (error: ParseException) {
            if (!restoreAfterFailure(transition, session)) {
                beginTransitionFor(transition, AuthState.FAILED)
            }
            LogService.error("PUser", "signUpWithEmail failed", error)
            throw error
        }
    }

    /**
     * Completes an external login once the user with [userId] is the current Parse user.
     *
     * @param userId Object id the external login is expected to have produced.
     * @return `null` when the login was superseded, [Unit] otherwise.
     */
    suspend fun completeExternalLogin(userId: String): Unit? {
        val sessionId = ParseUser.getCurrentUser()?.objectId
        // When the SDK's current user is not userId, the stored external transition is dropped and
        // null is returned without starting a transition.
        if (sessionId != userId) {
            synchronized(externalAuthLock) {
                externalAuthTransition = null
            }
            ErrorReporter.log("External authentication was superseded")
            return null
        }

        // The external auth job and the pending value are cleared before the transition is chosen.
        externalAuthJob?.cancel(null)
        pendingExternalAuth = null
        // The stored external transition is taken and cleared in one locked step. When one exists
        // it is continued, and a null from beginTransitionFor means it was superseded; otherwise a
        // fresh SWITCHING_ACCOUNT transition begins.
        val capturedExternalTransition = synchronized(externalAuthLock) {
            externalAuthTransition.also {
                externalAuthTransition = null
            }
        }
        val transition =
            if (capturedExternalTransition != null) {
                beginTransitionFor(
                    capturedExternalTransition,
                    AuthState.SWITCHING_ACCOUNT
                ) ?: run {
                    ErrorReporter.log("External authentication was superseded")
                    return null
                }
            } else {
                beginTransition(AuthState.SWITCHING_ACCOUNT)
            }
        try {
            authMutex.withLock {
                warnIfSuperseded(transition)
                try {
                    ensureSession(transition, userId, false, true)
                    AnalyticsSender.send(AccountDeletedEvent(false))
                } catch (error: ParseException) {
                    // 209: invalid session token
                    if (error.code != 209) {
                        // Any other ParseException restarts the account job for this transition
                        // and is not rethrown, so the function still returns Unit.
                        restartAccountJob(transition, userId)
                    } else {
                        // An invalid session token marks the transition FAILED and is rethrown to
                        // the outer handler.
                        beginTransitionFor(transition, AuthState.FAILED)
                        throw error
                    }
                }
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            beginTransitionFor(transition, AuthState.FAILED)
            throw error
        }
        return Unit
    }

    /**
     * Sets [deviceId] from the stored record, or derives it from the Android id when none is stored.
     *
     * @param context Android context for the Android id.
     */
    suspend fun initDeviceId(context: Context) {
        val creds = deviceIdStore.read()
        // A stored device id wins. Otherwise the id is storageManager's prefix joined with the
        // Android id; nothing is written back here, so it is derived again on the next call.
        deviceId = creds?.deviceId ?: run {
            val androidId =
                Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            StringConcatUtil.join(storageManager.idPrefix(), androidId)
        }
    }


    /**
     * Passes [token] on to the identity repository when it matches the stored
     * credentials and those are still valid.
     */
    suspend fun handleVerificationLink(context: Context, token: String) {
        // Nothing happens when there are no stored credentials, when the token differs from the
        // stored username, or when the credentials are no longer valid.
        val credentials = accountState.read() ?: return
        if (credentials.username != token || !credentials.valid) return
        IdentityRepository.forContext(context).submit(token)
    }

    /**
     * Checks [password] against the signed-in user and, if the login resolves to
     * the same account, re-establishes the session for it.
     */
    suspend fun reauthenticate(password: String) {
        // Does nothing without a ready, authenticated session; a session user without a username
        // fails with OBJECT_NOT_FOUND.
        val session = currentSession ?: return
        if ((session.user as ParseUser).isAuthenticated.not()) return
        val userId = session.userId
        val username = (session.user as ParseUser).username
            ?: throw ParseException(ParseException.OBJECT_NOT_FOUND, "Username is missing")
        val mutex = AccountStore.mutex
        mutex.withLock {
            warnIfSuperseded(session.generation)
            // Logging in with the session's username checks the password; a login that resolves to
            // a different object id is reported as "Invalid password".
            val user = withContext(Dispatchers.IO) { ParseUser.logIn(username, password) }
            if (user.objectId != userId) {
                throw ParseException(ParseException.OBJECT_NOT_FOUND, "Invalid password")
            }
            // The transition continues from the session's generation; if another transition has
            // started meanwhile, a coroutine CancellationException is thrown.
            val generation = beginTransitionFor(session.generation, AuthState.AUTHENTICATING) ?: throw kotlinx.coroutines.CancellationException("Password verification was superseded")
            ensureSession(generation, accountId = userId)
        }
    }

    suspend fun logout(): Long {
        // Pending work is cancelled and the previous session captured before the LOGGING_OUT
        // transition starts, so a failed logout can restore that session.
        AccountStore.pendingJob?.cancel()
        AccountStore.pendingValue = null
        val previous = currentSession
        val generation = beginTransition(AuthState.LOGGING_OUT)
        val mutex = AccountStore.mutex
        mutex.withLock {
            warnIfSuperseded(generation)
            // The account gate is cleared before the server logout, so it stays cleared even when
            // logOut fails.
            AccountStore.accountGate.clear(ClearReason.ACCOUNT_CHANGED)
            try {
                withContext(Dispatchers.IO) { ParseUser.logOut() }
            } catch (failure: ParseException) {
                LogService.log("PUser", "logout failed", failure)
                restoreAfterFailure(generation, previous)
                throw failure
            }
        }
        // The generation is returned so that a caller can continue this transition, as
        // restartAnonymousSession does.
        return generation
    }

    suspend fun loginWithEmailOtp(
        email: String,
        otp: String
    ) {
        val previous = currentSession
        // The otp is passed to ParseUser.logIn as the password, with the email as the username.
        // Cancellation hands the previous session to reconcileAccount; a ParseException restores
        // that session or marks the transition FAILED, and is then rethrown.
        val generation = beginTransition(AuthState.AUTHENTICATING)
        try {
            AccountStore.mutex.withLock {
                warnIfSuperseded(generation)
                withContext(Dispatchers.IO) { ParseUser.logIn(email, otp) }
                AppEvents.send(AuthEvent(false))
                ensureSession(generation)
            }
        } catch (exception: CancellationException) {
            reconcileAccount(generation, previous)
            throw exception
        } catch (failure: ParseException) {
            if (restoreAfterFailure(generation, previous).not()) {
                beginTransitionFor(generation, AuthState.FAILED)
            }
            LogService.log("PUser", "loginWithEmailOtp failed", failure)
            throw failure
        }
    }

    suspend fun signInWithPassword(username: String, password: String) {
        val previous = currentSession
        // Follows the same flow as loginWithEmailOtp, using a username and password.
        val generation = beginTransition(AuthState.AUTHENTICATING)
        try {
            AccountStore.mutex.withLock {
                warnIfSuperseded(generation)
                withContext(Dispatchers.IO) { ParseUser.logIn(username, password) }
                AppEvents.send(AuthEvent(false))
                ensureSession(generation)
            }
        } catch (exception: CancellationException) {
            reconcileAccount(generation, previous)
            throw exception
        } catch (failure: ParseException) {
            if (restoreAfterFailure(generation, previous).not()) {
                beginTransitionFor(generation, AuthState.FAILED)
            }
            LogService.log("PUser", "loginWithPassword failed", failure)
            throw failure
        }
    }



    /**
     * Checks the current Parse user and session for the given auth generation and reports
     * whether the session is available.
     */
    suspend fun ensureSession(
        authGeneration: Long,
        accountId: String? = null,
        isRenewal: Boolean = false,
        openDatabaseAfterSession: Boolean = true,
    ) {
        // A superseded generation is ignored without an error.
        if (!AccountStore.sessionTracker.isCurrent(authGeneration)) {
            return
        }

        logDebug("PUser", "manage session")

        val currentUser = ParseUser.getCurrentUser()

        // Without a Parse user, a fresh sign-in fails, while a renewal moves to RETRYING and
        // attempts an automatic sign-in; a null from beginTransitionFor means the renewal was
        // superseded.
        if (currentUser == null) {
            logError("PUser", "getCurrentUser() returns null in manageSession()", NullPointerException())

            if (!isRenewal) {
                error("Current Parse user is missing")
            }

            val pending =
                beginTransitionFor(authGeneration, AuthPhase.RETRYING) ?: return
            attemptAutoSignIn(pending)
            return
        }

        // A user without an object id, or one that is not the account an external login expected,
        // fails with IllegalStateException.
        val userId = currentUser.objectId

        if (userId.isNullOrBlank()) {
            error("Current Parse user has no object ID")
        }

        if (accountId != null && accountId != userId) {
            error("Unexpected Parse user after external authentication")
        }

        // The user is published as PENDING before the session lookup, so a ready state exists
        // while the network call runs.
        if (openDatabaseAfterSession) {
            completeSignIn(
                authGeneration = authGeneration,
                user = currentUser,
                isRenewal = true,
                availability = SessionAvailability.PENDING,
                session = null,
            )
        }

        // Check if the session is present
        logDebug("PUser", "getting session")

        try {
            val session = ParseSession.getCurrentSessionInBackground().await()

            // A null session is turned into INVALID_SESSION_TOKEN, so it takes the same path as an
            // expired token.
            session ?: throw ParseException(
                ParseException.INVALID_SESSION_TOKEN,
                "session is null",
            )
            // After the lookup, the generation and the user are checked again, because either may
            // have changed while the call was suspended.
            val tracker = AccountStore.sessionTracker
            if (!tracker.isCurrent(authGeneration)) {
                return
            }
            val sessionUser = ParseUser.getCurrentUser()
            val sessionUserId = sessionUser?.objectId
            if (sessionUserId != userId) {
                error("Parse user changed while external session was synchronizing")
            }

            val activeTransition = getCurrentSession()
            // If this generation's ready state for this user already exists, only its availability
            // is raised to AVAILABLE with the session; otherwise the user is published anew as
            // AVAILABLE. A false result means nothing was published, and the sync below is
            // skipped.
            val isCurrentSession =
                if (activeTransition != null &&
                    activeTransition.authGeneration == authGeneration &&
                    activeTransition.pendingUserId == userId
                ) {
                    tracker.updateAvailability(
                        authGeneration,
                        userId,
                        SessionAvailability.AVAILABLE,
                        session,
                    )
                } else {
                    completeSignIn(
                        authGeneration = authGeneration,
                        user = currentUser,
                        isRenewal = openDatabaseAfterSession,
                        availability = SessionAvailability.AVAILABLE,
                        session = session,
                    )
                }

            if (!isCurrentSession) {
                return
            }

            // We have session available.
            logState("ready:session_available")
            // Sync is started in its own scope, so ensureSession returns without waiting for it.
            SyncManager.scope.launch { SyncManager.onSessionAvailable() }
        } catch (e: ParseException) {
            // Renewals never rethrow: an invalid token starts the invalid-session reset for this
            // user, and any other error publishes the user as UNAVAILABLE. A fresh sign-in
            // publishes UNAVAILABLE for errors other than an invalid token and then rethrows every
            // error.
            if (isRenewal) {
                if (e.code == ParseException.INVALID_SESSION_TOKEN) {
                    resetInvalidSession(
                        env = requireNotNull(AccountStore.appContext),
                        authGeneration = authGeneration,
                        userId = userId,
                    )
                } else {
                    logError("PUser", "failed to get session", e)
                    completeSignIn(
                        authGeneration = authGeneration,
                        user = currentUser,
                        isRenewal = openDatabaseAfterSession,
                        availability = SessionAvailability.UNAVAILABLE,
                        session = null,
                    )
                    // We have session unavailable.
                    logState("ready:session_unavailable")
                }
                return
            } else if (e.code != ParseException.INVALID_SESSION_TOKEN) {
                completeSignIn(
                    authGeneration = authGeneration,
                    user = currentUser,
                    isRenewal = openDatabaseAfterSession,
                    availability = SessionAvailability.UNAVAILABLE,
                    session = null,
                )
            }
            throw e
        }
    }

    /**
     * Runs an external authentication [operation] for the current Parse user while holding the
     * account mutex, and records the transition once it has completed.
     */
    suspend fun <T> authenticateExternal(
        externalUserId: String,
        operation: suspend () -> T,
    ): T {
        // The session from before the transition is kept for restoring or reconciling on failure.
        val initial = getCurrentSession()
        val pending = beginTransition(AuthPhase.AUTHENTICATING)

        try {
            return AccountStore.mutex.withLock {
                verifyTransition(pending)
                val authenticatedUser = ParseUser.getCurrentUser()
                // The external user must already be the SDK's current user when the mutex is
                // acquired.
                if (authenticatedUser?.objectId != externalUserId) {
                    error("Parse user changed before external authentication started")
                }

                // The operation runs under NonCancellable, so once it has started it finishes even
                // if the caller is cancelled; the transition is verified again afterwards.
                val result = withContext(NonCancellable) {
                    operation()
                }

                verifyTransition(pending)

                // Records this generation as completed, under its own lock.
                synchronized(AccountStore.completionLock) {
                    AccountStore.completedGeneration = pending
                }

                result
            }
        } catch (e: CancellationException) {
            clearPending(pending)

            reconcileAccount(pending, initial)
            throw e
        } catch (t: Throwable) {
            clearPending(pending)

            if (!restoreAfterFailure(pending, initial)) {
                beginTransitionFor(pending, AuthPhase.FAILED)
            }
            throw t
        }
    }

    /**
     * Runs [operation] while it is counted as an active authentication.
     */
    suspend fun <T> runAuthenticating(operation: suspend () -> T): T {

        // The busy check and the increment happen in one locked step, and the finally block always
        // undoes the increment, so the count only reflects operations that are running.
        synchronized(AccountStore.authLock) {
            ensureNotBusy(AuthPhase.AUTHENTICATING)
            AccountStore.activeAuthentications++
        }

        try {
            return operation()
        } finally {
            synchronized(AccountStore.authLock) {
                AccountStore.activeAuthentications--
            }
        }
    }

    /**
     * Stores credentials for the device-bound Parse user when nothing is stored yet and the user
     * has no e-mail and no linked auth provider.
     */
    suspend fun linkDeviceAccount(context: Context) {
        // Each of these stops the method without saving anything: stored credentials already
        // exist, there is no SDK user, the username is not the device-derived name, the user has
        // an e-mail, or any provider is linked.
        if (accountStorage().load() != null) {
            return
        }
        val user = ParseUser.getCurrentUser() ?: return
        val deviceId: String = Settings.Secure.getString(context.contentResolver, "android_id")
        val linkingName = buildDeviceUsername(appConfig().usernameSeed(), deviceId)
        if (user.username != linkingName) {
            return
        }
        if (!user.email.isNullOrBlank()) {
            return
        }

        if (AuthProvider.entries.any { user.isLinked(it.authType) }) {
            return
        }

        // A new account id is generated, the stored credentials are derived from the device name,
        // and the entry records the user's object id.
        val account = StoredAccount(
            generateAccountId(),
            linkingName,
            linkingName + "_pass",
            user.objectId,
            true,
            false,
        )
        accountStorage().save(account)
    }


    suspend fun signInSession(context: Context, authGeneration: Long): ParseUser {
        val authenticator = AccountStore.authenticator

        // The authenticator's signIn result is cast to ParseUser, and the transition is verified
        // before any further work.
        val user = authenticator.signIn() as ParseUser

        verifyTransition(authGeneration)

        initDeviceId(context)
        // The user's object id is passed as the token, so the link is handed on only when it
        // equals the stored username.
        handleVerificationLink(context, user.objectId)

        // ensureSession receives this object id, so the call fails if the SDK's current user is
        // someone else by then.
        ensureSession(
            authGeneration = authGeneration,
            accountId = user.objectId,
            isRenewal = false,
            openDatabaseAfterSession = true,
        )
        return user
    }

    suspend fun recordAccountState(
        d: DeletionState,
        tq: DeletionStatus,
        ownerServiceId: String = "",
        reason: String = "",
        guestUserId: String? = d.event.guestUserId,
        pendingCredentialId: String? = d.event.pendingCredentialId,
    ) {
        // The record is written first, and d.event is replaced only after the write has returned,
        // so the in-memory record never runs ahead of what is stored. guestUserId and
        // pendingCredentialId default to their current values, while ownerServiceId and reason are
        // reset to empty unless they are given.
        val next = d.event.copy(status = tq, ownerServiceId = ownerServiceId, reason = reason, guestUserId = guestUserId, pendingCredentialId = pendingCredentialId)
        withContext(Dispatchers.IO) { writerLazy.value.writeBlocking(next) }
        d.event = next
    }
    suspend fun archiveRejectedDeletion() {
        // Archive failures are logged and not thrown.
        runCatching {
            withContext(Dispatchers.IO) {
                writerLazy.value.archiveBlocking()
            }
        }
            .onFailure {
                AppLogger.logError("PUser", "could not archive rejected deletion", it)
            }
    }
    suspend fun attemptAutoSignIn(generation: Long) {
        warnIfSuperseded(generation)
        val appContext = appContext
        // appContext must be set; requireNotNull throws otherwise.
        requireNotNull(appContext)
        try {
            // A restored backup takes the place of the automatic sign-in. Otherwise ensureAutoUser
            // runs with onlyForBackup set to true, which makes it rethrow a ParseException so that
            // the exception is reported here with autoSignIn as the retry.
            if (!performSync(appContext, generation)) {
                ensureAutoUser(appContext, generation, true)
            }
        } catch (error: ParseException) {
            warnIfSuperseded(generation)
            reportFailure(
                generation,
                GetAutoUserError(error, null),
                ::autoSignIn,
            )
        }
    }
    // Resumes a deletion that was persisted before the app stopped; returns true if one was found.
    suspend fun restoreDeletedAccount(
        context: Context,
        generation: Long,
    ): Boolean {
        // No persisted record means there is no deletion to resume. maxVersion keeps the highest
        // version seen, and a RECOVERED record also returns false.
        val saved = withContext(Dispatchers.IO) { writerLazy.value.readBlocking() } ?: return false
        val status = saved.status
        val deviceId = saved.userId
        maxVersion = maxOf(maxVersion, saved.version)
        if (status == DeletionStatus.RECOVERED) return false
        // The resumed state carries the persisted record and is marked as started; it targets the
        // SDK's current user only if that user is the record's account.
        val recoveredDeletion =
            DeletionState(
                saved.version,
                UserKey(deviceId, generation),
                generation,
                null,
                ParseUser.getCurrentUser()?.takeIf { it.objectId == deviceId },
                saved.attempt,
            ).also {
                it.event = saved
                it.started = true
            }
        activeDeletion = recoveredDeletion
        return when (status) {
            // A rejected deletion whose account is still signed in re-establishes its session,
            // archives the record and reports FAILED. If re-establishing fails, FAILED is reported
            // with the error, marked staleLocalOnly when the ready user differs. If another user
            // is signed in, FAILED is reported as staleLocalOnly. In both of these cases the
            // record stays in place.
            DeletionStatus.REJECTED -> {
                if (ParseUser.getCurrentUser()?.objectId == deviceId) {
                    try {
                        ensureSession(generation, saved.userId, false, false)
                    } catch (error: Exception) {
                        publishFailure(
                            recoveredDeletion,
                            DeletionPhase.FAILED,
                            error,
                            staleLocalOnly = getCurrentSession()?.userId != saved.userId,
                        )
                        return true
                    }
                    archiveRejectedDeletion()
                    publishFailure(recoveredDeletion, DeletionPhase.FAILED)
                } else {
                    publishFailure(
                        recoveredDeletion,
                        DeletionPhase.FAILED,
                        IllegalStateException("Sign in to restore the account whose deletion was rejected"),
                        staleLocalOnly = true,
                    )
                }
                true
            }
            // For an unknown outcome, only OUTCOME_UNKNOWN is published, because the server result
            // has to be checked before another account is created.
            DeletionStatus.PREPARED,
            DeletionStatus.DELETE_OUTCOME_UNKNOWN,
            -> {
                publishFailure(
                    recoveredDeletion,
                    DeletionPhase.OUTCOME_UNKNOWN,
                    IllegalStateException("Deletion result must be verified before creating another account"),
                    staleLocalOnly = true,
                )
                true
            }
            else -> {
                // Any other status is treated as confirmed by the server. Finalization continues
                // with startNew set to false, so no second delete request is sent.
                recoveredDeletion.confirmed = true
                recoveredDeletion.guestReady = status == DeletionStatus.GUEST_READY
                publishFailure(recoveredDeletion, DeletionPhase.FINALIZING)
                runDeletion(recoveredDeletion, context, false, false)
                true
            }
        }
    }
    suspend fun runWithRetry() {
        // A RETRYING transition begins, and the automatic sign-in runs under transitionMutex.
        val generation = beginTransition(AuthState.RETRYING)
        transitionMutex.withLock {
            warnIfSuperseded(generation)
            attemptAutoSignIn(generation)
        }
    }
    suspend fun setProfileOwner(ownerId: String) {
        // Fails unless the ready session belongs to ownerId. The owner's id is written under
        // KEY_FIRST_NAME inside the session task, and onboarding storage for that owner is then
        // prepared on the main thread.
        val mSession = getCurrentSession() ?: throwError("Profile owner is no longer current")
        if (mSession.userId != ownerId) throwError("Profile owner is no longer current")
        val owner = OnboardingOwner(mSession.userId, mSession.generation)
        launchSessionTask(mSession) {
            put(KEY_FIRST_NAME, ownerId)
            null
        }.await()
        withContext(Dispatchers.Main) {
            ensureOnboardingStorage(owner)
        }
    }
    suspend fun takePendingValue(): String? {
        // Both fields are cleared before the await, so a concurrent second call gets null. The
        // value is returned only after the pending task has completed, and the task's failure
        // propagates.
        val x = pendingTask
        val y = pendingValue
        pendingTask = null
        pendingValue = null
        x?.await()
        return y
    }
    suspend fun clearProgress(key: String) {
        val captured = getCurrentSession() ?: return
        val storage = captured.user as ParseUser
        // The key is removed from both the user's progress and the locally cached copy before the
        // save.
        val json = storage.getJSONObject("progress") ?: JSONObject()
        val removed = json.optJSONObject(key)
        json.remove(key)
        storage.put("progress", json)
        val cachedJson = getStorageManager().readProgress(captured.userId)
        val cachedRemoved = cachedJson?.optJSONObject(key)
        if (cachedRemoved != null) {
            cachedJson!!.remove(key)
            getStorageManager().writeProgress(captured.userId, cachedJson)
        }
        // On any failure other than cancellation, both copies are restored. A key that had no
        // entry comes back absent, because org.json's put with a null value removes the key.
        try {
            launchSessionTask(captured) {
                save()
                null
            }.await()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Put the removed progress back so the local state matches the server again.
            json.put(key, removed)
            storage.put("progress", json)
            if (cachedRemoved != null) {
                cachedJson!!.put(key, cachedRemoved)
                getStorageManager().writeProgress(captured.userId, cachedJson)
            }
            throw error
        }
    }

    suspend fun resetInvalidSession(
        context: Context,
        transitionId: Long,
        expectedUserId: String
    ) {
        // The transition must be current, and the SDK user must still be the one with the invalid
        // session.
        warnIfSuperseded(transitionId)

        if (ParseUser.getCurrentUser()?.objectId != expectedUserId) {
            error("Invalid session owner changed")
        }

        // Continuing to RETRYING and raising isResettingInvalidSession happen in one locked step;
        // a superseded transition throws CancellationException instead.
        val restartId = synchronized(AccountStore.lock) {
            val id = beginTransitionFor(transitionId, AuthState.RETRYING)
                ?: throw CancellationException("Invalid-session reset was superseded")
            AccountStore.isResettingInvalidSession = true
            id
        }
        try {
            DebugLog.log(
                "PUser",
                "invalid session: clearing local account and creating a new guest"
            )
            // The reset uses the next account counter value, and the flag is cleared only after
            // the reset returns.
            createSyncSources(context, restartId).resetAccount(
                getStorageManager().getAccountCounter() + 1,
                expectedUserId
            )
            synchronized(AccountStore.lock) {
                AccountStore.isResettingInvalidSession = false
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Failures other than cancellation are reported with restartAnonymousSession as the
            // retry and then rethrown.
            reportFailure(restartId, e.toAppError()) { restartAnonymousSession(context) }
            throw e
        }
    }

    suspend fun clearDeletedAccount(context: Context, previousUserId: String, currentCounter: Int) {
        val store = getStorageManager()
        // Per-user data is removed first, then the listed preference keys in one synchronous
        // commit; a failed commit stops the cleanup with an error.
        store.removeUserData(previousUserId)

        val success = store.prefs.edit()
            .remove("lastOpenedStoryTextId")
            .remove("lastOpenedReaderEpisodeIndex")
            .remove("lastOpenedReaderTarget")
            .remove("commentNickname")
            .remove("storiesReadByUser")
            .remove("lastCommentsDates")
            .remove("storyNotifications")
            .remove("lastShowedNotificationID")
            .remove("lastShowedMessageNum")
            .remove("lastEarlyAccessEpisodeRequest")
            .remove("currentStoryIdForSubscriptionKey")
            .commit()
        if (!success) {
            error("Could not clear deleted account data")
        }

        // The onboarding store deletes the user on its own dispatcher, and the session cache entry
        // is dropped.
        val userData = OnboardingStoreCache.INSTANCE.getOrCreateStore(context).serviceScope
        withContext(userData.dispatcher) {
            userData.deleteUser(previousUserId)
        }
        AccountStore.sessionCache.map.remove(previousUserId)

        // Only after the new counter is committed are the progress sync state and its two offsets
        // reset and listeners told that the account changed. AccountStore.lock is taken before
        // progress.lock.
        if (
            getStorageManager().prefs.edit()
                .putInt("linkedInKey", currentCounter)
                .commit()
        ) {
            synchronized(AccountStore.lock) {
                val progress = AccountStore.progressSync.value
                synchronized(progress.lock) {
                    progress.updateState(null)
                    val editor = progress.storage.prefs.edit()
                    editor.putLong("userProgressOffset", -1L)
                    editor.apply()
                    val editor2 = progress.storage.prefs.edit()
                    editor2.putBoolean("userProgressOffset2", false)
                    editor2.apply()
                }
            }
            AccountStore.changeNotifier.value.notifyChange(ClearReason.ACCOUNT_CHANGED)
        } else {
            error("Could not save account counter")
        }
    }

    suspend fun restartAnonymousSession(context: Context) {
        val appContext = context.applicationContext
        // The previous obtain-user job is captured before anything changes and is joined further
        // down.
        val previousJob = AccountStore.obtainUserJob
        // The current user id is cleared and the account counter committed before logout; a failed
        // commit stops the restart with an error.
        getStorageManager().setCurrentUserId("")
        val newCount = getStorageManager().getAccountCounter() + 1

        if (
            !getStorageManager().prefs.edit()
                .putInt("linkedInKey", newCount)
                .commit()
        ) {
            error("Could not save account counter")
        }

        // Logout's generation is continued into AUTHENTICATING, so a transition started in between
        // makes this restart fail with CancellationException.
        val logoutTransitionId = logout()
        val authTransitionId = beginTransitionFor(
            logoutTransitionId,
            AuthState.AUTHENTICATING
        ) ?: throw CancellationException("Anonymous-session restart was superseded")
        // The previous job is joined and a 300 ms delay follows before the mutex is taken.
        previousJob?.join()
        delay(300.milliseconds)

        // Only one session change may run at a time.
        AccountStore.sessionMutex.withLock {
            try {
                warnIfSuperseded(authTransitionId)
                getAccountState().refresh()
                initDeviceId(appContext)
                // If an SDK user is present, it is fetched if needed on the IO dispatcher before
                // signing in.
                if (ParseUser.getCurrentUser() != null) {
                    withContext(Dispatchers.IO) {
                        ParseUser.getCurrentUser()?.fetchIfNeeded<ParseUser>()
                    }
                }
                warnIfSuperseded(authTransitionId)
                signInSession(appContext, authTransitionId)

                // Success requires the ready session to belong to this transition, with an SDK
                // user present; otherwise check throws IllegalStateException. Errors are logged
                // and rethrown.
                val restoredSession = getCurrentSession()
                check(
                    restoredSession?.transitionId == authTransitionId &&
                        ParseUser.getCurrentUser() != null
                ) { "anonymous session was not restored after logout" }
            } catch (e: CancellationException) {
                DebugLog.log("PUser", "obtainUserJob cancelled")
                throw e
            } catch (e: Throwable) {
                DebugLog.log("PUser", "Error restarting anonymous session: " + e.message)
                throw e
            }
        }
    }


    suspend fun ensureAutoUser(
        context: Context,
        s: Long,
        onlyForBackup: Boolean
    ) {
        warnIfSuperseded(s)
        try {
            val accountState = autoUserStore()
            // A device-based login is tried only when nothing is stored yet and the device has the
            // account counter key or more than one session. In all other cases, including when
            // stored credentials exist, signInSession runs.
            if (accountState.load() == null) {
                val credentials = userStorage()
                if (credentials.prefs.contains("linkedInKey") || credentials.sessionCount() > 1) {
                    val deviceId =
                        Settings.Secure.getString(context.contentResolver, "android_id")
                    // The device name is the Android id followed by userStorage().xValue(), and
                    // the login derives its password from that name.
                    val customUserName =
                        deviceId + userStorage().xValue()
                    try {
                        val customUser = withContext(SignInContext) {
                            ParseUser.logIn(customUserName, customUserName + "_pass")
                        }
                        // On success the credentials are saved with a random id, the login hook
                        // runs, and the session is ensured for that object id.
                        warnIfSuperseded(s)
                        autoUserStore().save(
                            AutoUser(
                                UUID.randomUUID().toString(),
                                customUserName,
                                customUserName + "_pass",
                                customUser.objectId,
                                true,
                                false
                            )
                        )
                        onAutoUserLoggedIn(context)
                        ensureSession(s, customUser.objectId, isRenewal = false, openDatabaseAfterSession = true)
                        return
                    } catch (e: ParseException) {
                        // 101: no user with this device-based name, fall back to a regular sign-in
                        if (e.code != 101) {
                            throw e
                        }
                        signInSession(context, s)
                    }
                } else {
                    signInSession(context, s)
                }
            } else {
                signInSession(context, s)
            }
        } catch (th: ParseException) {
            // With onlyForBackup, a ParseException goes to the caller. Otherwise it is reported
            // with retrySignUp as the retry: code 100 (ParseException.CONNECTION_FAILED) becomes
            // GetAutoUserError, and any other code becomes GetAutoUserErrorFailSignUp.
            if (onlyForBackup) {
                throw th
            }
            reportFailure(
                sessionId = s,
                error = if (th.code == 100) GetAutoUserError(th, null) else GetAutoUserErrorFailSignUp(th, null),
                action = { retrySignUp(context) }
            )
        }
    }

    suspend fun fetchUserState(): UserSnapshot {
        // Copies the current user state into a snapshot, in which the user may be null.
        val result = AccountStore.userState.current()
        return UserSnapshot(
            result.userId,
            result.sessionToken,
            result.user as ParseUser?
        )
    }

    suspend fun performSync(context: Context, sessionId: Long): Boolean {
        // With no backup, isSyncing is reset and false is returned, so the caller signs in
        // instead. With a backup, isSyncing is true while the sync sources start and is reset in
        // finally, and true is returned only if start did not throw.
        val value = AccountStore.backupStore.value
        val backup = withContext(Dispatchers.IO) { value.fetch() }
        if (backup == null) {
            warnIfSuperseded(sessionId)
            synchronized(AccountStore.syncLock) {
                AccountStore.isSyncing = false
            }
            return false
        }
        warnIfSuperseded(sessionId)
        synchronized(AccountStore.syncLock) {
            AccountStore.isSyncing = true
        }
        val syncSources = createSyncSources(context, sessionId)
        try {
            syncSources.start()
        } finally {
            synchronized(AccountStore.syncLock) {
                AccountStore.isSyncing = false
            }
        }
        return true
    }

    suspend fun retrySignUp(context: Context) {
        // Begins a RETRYING transition and holds the sign-up mutex for the whole attempt,
        // releasing it in finally. onlyForBackup set to false makes ensureAutoUser report
        // ParseExceptions rather than throw them.
        val t = beginTransition(SignUpStatus.RETRYING)
        val repeatCount = AccountStore.signUpMutex
        repeatCount.lock()
        try {
            warnIfSuperseded(t)
            ensureAutoUser(context, t, false)
        } finally {
            repeatCount.unlock(null)
        }
    }

    suspend fun loadSettings()  {
        // Launches an empty task for the current state and joins it, which waits until the guarded
        // transition lock has run it; join does not rethrow the task's failure.
        val result = AccountStore.userState.current()
        val i = launchSessionTask(result) { }
        i.join()
    }

    suspend fun saveReaderSettings(playbackSpeed: String, fontSize: String) {
        val result = AccountStore.userState.current()
        // The API client is built from the token and user id of the state read at this moment.
        // Save failures are logged and swallowed; cancellation is rethrown.
        val postEntity = UserApi(result.sessionToken, result.userId)
        try {
            val job = AccountStore.scope.async {
                postEntity.saveReaderSettings(playbackSpeed, fontSize)
            }
            job.await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLog.error("PUser", "reader settings save failed", e)
        }
    }


    // Carries one account deletion through its stages, records each state change and publishes the outcome.
    suspend fun runDeletion(state: DeletionState, context: Context, startNew: Boolean, flushOutput: Boolean) {
        // deletionRequested is set just before the delete call, and deletionAcknowledged just
        // after it succeeds. The catch block uses these two flags to decide whether a failure
        // means finalization failed, the outcome is unknown, or the server rejected the request.
        try {
            warnIfSuperseded(state.requestId)
            if (startNew) {
                // PREPARED is persisted before the server call, so a restart can tell that a
                // request might have been sent.
                recordAccountState(state, DeletionStatus.PREPARED)

                val target = state.target ?: throw IllegalArgumentException("Deletion target is missing")

                state.deletionRequested = true

                val task = target.deleteInBackground()
                // The delete task is awaited on the Parse dispatcher, and its error is rethrown.
                withContext(ParseDispatcher.dispatcher) {
                    task.waitForCompletion()
                    if (task.isFaulted) throw task.error
                }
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

            // Local cleanup runs once per deletion state; offlineCleaned is set only after every
            // cleanup step has succeeded.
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
                    if (ParseUser.getCurrentUser() != null) {
                        throw logoutError
                    }
                }
            }

            warnIfSuperseded(state.requestId)
            // CREATING_GUEST is recorded unless the guest was already ready.
            if (state.record.status != DeletionStatus.GUEST_READY) {
                recordAccountState(state, DeletionStatus.CREATING_GUEST)
            }

            // A guest that was already ready and is still the SDK's current user is reused.
            val restoredUser = ParseUser.getCurrentUser()?.takeIf {
                state.record.status == DeletionStatus.GUEST_READY && it.objectId == state.record.guestUserId
            }
            val guestUser: ParseUser = restoredUser ?: run {
                // When credentials were already recorded, the stored pending credentials must be
                // those exact ones. Otherwise new credentials are created and their id persisted
                // before the guest sign-in, so a resumed run can check them.
                if (state.record.pendingCredentialId != null) {
                    val credentials = guestAccountManager().loadPendingCredentials()
                    check(credentials?.id == state.record.pendingCredentialId) {
                        "Pending guest credentials are unavailable; recovery is required"
                    }
                } else {
                    val manager = guestAccountManager()
                    val credentials = withContext(Dispatchers.IO) { manager.createCredentials() }
                    recordAccountState(state, DeletionStatus.CREATING_GUEST, pendingCredentialId = credentials.id)
                }
                val user: ParseUser = ServiceCompanion.guestAuthenticator.value.signIn()
                ServiceCompanion.Companion.finishGuestSignIn(context)
                user
            }

            warnIfSuperseded(state.requestId)
            // The guest must differ from the deleted account and must match any guest recorded
            // earlier.
            check(
                guestUser.objectId != state.account.id &&
                    (state.record.guestUserId == null || guestUser.objectId == state.record.guestUserId)
            ) {
                "Unexpected identity during deletion recovery"
            }
            // The guest is bound and GUEST_READY is persisted before the session is restored.
            IdentityRepositoryProvider.instance.get(context).bindUser(guestUser.objectId)
            recordAccountState(state, DeletionStatus.GUEST_READY, guestUserId = guestUser.objectId)

            restoreSession(state.requestId, guestUser.objectId, false, true)
            val session = readySession()
            // The restored session must belong to this request and this guest, and must be
            // AVAILABLE, before COMPLETED is recorded.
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
            // After acknowledgment, errors other than cancellation are wrapped as
            // AccountDeletionFinalizationException, and FINALIZATION_FAILED is published.
            val failure: Exception = if (state.deletionAcknowledged && e !is CancellationException) {
                AccountDeletionFinalizationException(e)
            } else {
                e
            }

            // A request that was sent and not refused with code 119
            // (ParseException.OPERATION_FORBIDDEN) is reported as OUTCOME_UNKNOWN, and recording
            // that status is best effort; every other case is treated as a rejection.
            if (state.deletionAcknowledged) {
                publishFailure(state, DeletionPhase.FINALIZATION_FAILED, failure)
            } else if (state.deletionRequested && !(e is ParseException && e.code == 119)) {
                // The server may or may not have deleted the account
                runCatching { recordAccountState(state, DeletionStatus.DELETE_OUTCOME_UNKNOWN) }
                publishFailure(state, DeletionPhase.OUTCOME_UNKNOWN, failure, true)
            } else {
                // If REJECTED cannot be stored, OUTCOME_UNKNOWN is published instead. Otherwise
                // the session is cleared only if it still belongs to this request, local state is
                // reset when it was cleared, and FAILED is published, marked staleLocalOnly when
                // the session was not cleared.
                val rejectionRecorded = try {
                    recordAccountState(state, DeletionStatus.REJECTED)
                    true
                } catch (recordError: Exception) {
                    publishFailure(state, DeletionPhase.OUTCOME_UNKNOWN, recordError, true)
                    false
                }
                if (rejectionRecorded) {
                    require(state.account.id.isNotBlank())
                    val sessionCleared = synchronized(ServiceCompanion.lock) {
                        ServiceCompanion.Companion.clearIfCurrent(state.requestId, state.session)
                    }
                    if (sessionCleared) {
                        resetState()
                    }
                    publishFailure(state, DeletionPhase.FAILED, failure, !sessionCleared)
                }
            }

            throw failure
        } finally {
            // Every failure path ends with the failure rethrown; the output is flushed in finally
            // only when flushOutput is set.
            if (flushOutput) {
                ByteAppender.flush(ServiceCompanion.output)
            }
        }
    }

    suspend fun changeUsername(newUsername: String) {
        // Nothing happens without a ready, authenticated session. The name must match
        // UsernameRules.regex and be free according to UserDirectory before it is set in the
        // session task; an invalid or taken name throws.
        val session = getCurrentSession() ?: return
        val user = session.user as ParseUser
        if (!user.isAuthenticated) return

        if (!UsernameRules.regex.matches(newUsername)) {
            throw IllegalArgumentException("Invalid username")
        }

        val usernameAvailability = UserDirectory.checkUsername(newUsername)
        if (usernameAvailability.exists) {
            throw IllegalStateException("Username is already taken")
        }

        launchSessionTask(session) {
            it.username = newUsername
        }.await()
    }

    suspend fun saveProgress(context: String) {
        // Local progress is applied only when it belongs to the ready user. A failed apply is
        // logged and the local copy kept; the local copy is deleted only if the same owner is
        // still current afterwards.
        val progress = getStorageManager().loadProgress(context) ?: return
        val session = getCurrentSession() ?: return
        val userId = session.userId
        if (userId != context) return

        try {
            launchSessionTask(session) {
                ProgressMapper.apply(it, progress)
            }.await()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Logger3.error("PUser", "progress save failed", exception)
            return
        }

        try {
            runIfAccountMatches(
                OnboardingOwner(
                    session.userId,
                    session.generation
                )
            ) {
                getStorageManager().deleteProgress(context)
                true
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Logger3.error("PUser", "progress save failed", exception)
        }
    }

    suspend fun fetchCurrentUser(): ParseUser {
        // Suspends until SessionService has a state and returns its user.
        return SessionService.sessionState.awaitState().user
    }

    suspend fun ensureDisplayName(name: String?) {
        // Only a non-blank name is used, and only to fill a blank displayName of an authenticated
        // ready user; join waits for the task without rethrowing its failure.
        if (name.isNullOrBlank()) {
            return
        }

        val session = getCurrentSession() ?: return
        val user = session.user as ParseUser
        if (!user.isAuthenticated) return

        val currentDisplayName = user.getString("displayName")
        if (currentDisplayName.isNullOrBlank()) {
            try {
                launchSessionTask(session) {
                    it.put("displayName", name)
                }.join()
            } catch (exception: ParseException) {
            }
        }
    }

    suspend fun updateProfile(profile: ProfileUpdate) {
        // Without an authenticated ready session nothing is sent; a ParseException from the task
        // is rethrown unchanged.
        val session = getCurrentSession() ?: return
        val user = session.user as ParseUser
        if (!user.isAuthenticated) return

        try {
            launchSessionTask(session) {
                ProfileMapper.apply(it, profile)
            }.await()
        } catch (exception: ParseException) {
            throw exception
        }
    }


    /** The app's stored data (SharedData). */
    @JvmStatic
    fun getStorageManager(): SharedDataStore = AccountStore.storage.value

    /** Runs [block] only while [owner] is still the ready user; true when it ran and said so. */
    @JvmStatic
    fun runIfAccountMatches(owner: OnboardingOwner, block: () -> Boolean): Boolean {
        // Returns false both when the owner is no longer current and when the block returned
        // false.
        var result = false
        runIfOwnerCurrent(owner) { result = block() }
        return result
    }

    /** Ends a guest sign-in that a deletion made: the device id is read again for the new user. */
    suspend fun finishGuestSignIn(context: Context) {
        // Only the device id is read again.
        initDeviceId(context)
    }

    /**
     * Unpublishes the ready session of [generation] when it is still [session]'s user; false when
     * another transition has begun since.
     */
    fun clearIfCurrent(generation: Long, session: ReadySessionState?): Boolean {
        // For example, with version 8 and a matching ready user, the version becomes 9 and a
        // FAILED resolving state is published. Any other version, no ready state, or a different
        // user returns false.
        val store = AccountStore.sessions
        synchronized(store.lock) {
            val ready = store.stateFlow.value as? ReadySessionState
            if (store.version != generation || ready == null || ready.userId != session?.userId) return false
            store.version = generation + 1L
            store.stateFlow.value = ResolvingSessionState(store.version, AuthState.FAILED)
            return true
        }
    }

    /* The same questions under the names other callers give them. */

    /** The owner (user id and generation) of the ready session; null while none is ready. */
    @JvmStatic
    fun findUserKey(): OnboardingOwner? = currentOwner()

    @JvmStatic
    fun getReadyUserId(): String? = currentUserId()

    /**
     * Returns an empty string instead of null when no session is ready.
     */
    @JvmStatic
    fun getSignedInUserId(): String = currentUserId().orEmpty()

    /** Waits until a session is ready. */
    suspend fun awaitReady(): ReadySessionState = AccountStore.sessions.awaitReady()

    /* What MainActivity asks of the session. */

    suspend fun currentUser(): ParseUser = fetchCurrentUser()

    /** Whether the ready user accepted adult content. */
    fun isAdultAllowed(): Boolean = getCurrentParseUser()?.let(::readUserProperties)?.acceptAdultContent == true

    /** Keeps the first story the user opened, once. */
    fun trackFirstStory(textId: String) {
        // The property is written only while it is unset, so only the first story opened is kept.
        val user = getCurrentParseUser() ?: return
        if (readUserProperties(user)?.firstStoryTextId == null) {
            setProperties(linkedMapOf("firstStoryTextId" to textId))
        }
    }

    /** The stories the ready user has progress in. */
    fun readHistory(): ReadHistory = ReadHistory(getProgress().keys().asSequence().toList())

    /** The language the user chose, which the activity's resources follow. */
    val localeOverride: String? get() = AccountStore.language

    /** Hands each language the ready session takes to [listener], on the main thread. */
    fun addConfigListener(listener: (Any?) -> Unit) {
        // Collection runs on the main thread in AccountStore.scope until that scope ends. Null
        // languages are dropped, and the same language arriving twice in a row is passed on only
        // once.
        AccountStore.scope.launch(kotlinx.coroutines.Dispatchers.Main) {
            getSessionHolder().map { it?.language }.filterNotNull().distinctUntilChanged().collect { listener(it) }
        }
    }
}
