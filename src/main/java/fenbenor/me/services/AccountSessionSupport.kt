package fenbenor.me.services

import android.content.Context
import android.util.Log
import android.util.AtomicFile
import com.parse.ParseException
import com.parse.ParseSession
import com.parse.ParseUser
import fenbenor.me.core.AppError
import fenbenor.me.offline.DownloadedStoryStorage
import java.security.SecureRandom
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import org.json.JSONObject
import unnamed.AccountDeletionState
import unnamed.AppEvents
import unnamed.AuthState
import unnamed.AvailabilityState
import unnamed.ClearReason
import unnamed.CrashCore
import unnamed.DeletionPhase
import unnamed.DeletionRecord
import unnamed.DeletionAttempt as DeletionState
import unnamed.DeletionStatus
import unnamed.LogService
import unnamed.Logger3
import unnamed.OnboardingOwner
import unnamed.ProfileUpdate
import unnamed.ParseCloudApi
import unnamed.ReadySessionState
import unnamed.SessionStateStore
import unnamed.SharedDataStore
import unnamed.StoredAccount
import unnamed.await
import unnamed.toAppError

/*
 * The account session's own helpers: the names that AccountDeletionManager's pieces call and no
 * piece declares, and the names under which the pieces read the session store, the ready state and
 * the app's storage.
 */

/* The session store (SessionStateStore) under the pieces' names. */
var SessionStateStore.epoch: Long
    get() = version
    set(value) {
        version = value
    }
var SessionStateStore.generation: Long
    get() = version
    set(value) {
        version = value
    }
val SessionStateStore.mutableState get() = stateFlow

fun SessionStateStore.isCurrentTransition(generation: Long) = isCurrent(generation)

fun SessionStateStore.userIdOf(user: Any?): String = keyExtractor(user)

suspend fun SessionStateStore.awaitReady(): ReadySessionState = awaitState() as ReadySessionState

suspend fun SessionStateStore.current(): ReadySessionState = awaitReady()

/** Waits for a ready session with a session token. */
suspend fun SessionStateStore.awaitSessionToken(): String =
    state.mapNotNull { (it as? ReadySessionState)?.sessionToken }.first()

/** Publishes the ready user of [generation]; false when the generation moved on or the user has no id. */
fun SessionStateStore.markReady(
    generation: Long,
    user: Any?,
    availability: AvailabilityState,
    session: Any?,
    isNewUser: Boolean,
    language: String?,
): Boolean {
    synchronized(lock) {
        if (version != generation) return false
        val userId = keyExtractor(user)
        if (userId.isBlank()) return false
        stateFlow.value = ReadySessionState(generation, user, userId, availability, session, isNewUser, language)
        return true
    }
}

/** Sets the session availability of the ready user [userId] of [epoch]; false when it is not that user. */
fun SessionStateStore.setAvailability(epoch: Long, userId: String, availability: AvailabilityState, session: ParseSession?): Boolean {
    synchronized(lock) {
        if (version != epoch) return false
        val current = stateFlow.value as? ReadySessionState ?: return false
        if (current.userId != userId) return false
        stateFlow.value = current.copy(sessionStatus = availability, session = session)
        return true
    }
}

fun SessionStateStore.updateAvailability(epoch: Long, userId: String, availability: AvailabilityState, session: ParseSession?) =
    setAvailability(epoch, userId, availability, session)

/* The ready state under the pieces' names. */
val ReadySessionState.epoch get() = generation
val ReadySessionState.authGeneration get() = generation
val ReadySessionState.transitionId get() = generation
fun ReadySessionState.requestId() = generation
val ReadySessionState.availability get() = sessionStatus
val ReadySessionState.isNewUser get() = payloadFresh
val ReadySessionState.pendingUserId get() = userId
val ReadySessionState.sessionToken: String? get() = (user as? ParseUser)?.sessionToken
/** What EmailSender sends the session's account e-mails through, and for which session. */
val ReadySessionState.client: ParseCloudApi get() = ParseCloudApi
val ReadySessionState.config: ReadySessionState get() = this

/* An owner, deletion request or snapshot: a user id at a session generation. */
val OnboardingOwner.accountId: String get() = userId
val OnboardingOwner.id: String get() = userId
val OnboardingOwner.epoch: Long get() = generation

/* The deletion progress under the pieces' names. */
val AccountDeletionState.requestId: Long get() = operationId
val AccountDeletionState.acknowledged: Boolean get() = uiHandled

/** A deletion is active while it deletes or finalizes, and while its finalization failure stands. */
fun AccountDeletionState.isActive(): Boolean = isFinalPhase

fun AccountDeletionState.copy(acknowledged: Boolean): AccountDeletionState = copy(uiHandled = acknowledged)

/* The user's properties: the age rating is the age bin, the adult confirmation the accepted adult content. */
val PUser.Properties.ageRating: String? get() = age_bin
val PUser.Properties.isAdultConfirmed: Boolean get() = acceptAdultContent

fun <T> Json.decode(text: String, deserializer: DeserializationStrategy<T>): T = decodeFromString(deserializer, text)

/* Logs. */
fun LogService.warn(tag: String, message: String) {
    Log.w(tag, message)
}

fun LogService.error(tag: String, message: String, error: Throwable?) {
    Log.e(tag, message, error)
}

fun LogService.debug(tag: String, message: String) {
    Log.d(tag, message)
}

fun LogService.log(tag: String, message: String, error: Throwable?) {
    Log.w(tag, message, error)
}

fun Logger3.error(tag: String, message: String, error: Throwable?) {
    Log.e(tag, message, error)
}

fun CrashCore.setKey(key: String, value: String) = setCustomKey(key, value)

/** Runs [task] under the lock when [isCurrent] still holds there; otherwise the task is cancelled. */
suspend fun Mutex.runGuarded(isCurrent: () -> Boolean, task: suspend () -> Unit) = withLock {
    if (!isCurrent()) throw CancellationException("Session owner has changed")
    task()
}

/* The app's storage (SharedDataStore) under the pieces' names. */
fun userStorage(): SharedDataStore = AccountStore.storage.value

fun progressStore(): SharedDataStore = AccountStore.storage.value

val storageManager: SharedDataStore get() = AccountStore.storage.value

fun SharedDataStore.getAccountCounter(): Int = getLinkedInKey()

fun SharedDataStore.revision(): Int = getLinkedInKey()

fun SharedDataStore.sessionCount(): Int = getSessionCount()

fun SharedDataStore.readProgress(userId: String): JSONObject? = getUnsavedProgress(userId)

fun SharedDataStore.loadProgress(userId: String): JSONObject? = getUnsavedProgress(userId)

fun SharedDataStore.pendingProgress(userId: String): JSONObject? = getUnsavedProgress(userId)

fun SharedDataStore.writeProgress(userId: String, progress: JSONObject) = saveUnsavedProgress(userId, progress)

fun SharedDataStore.deleteProgress(userId: String) = clearUnsavedProgress(userId)

fun SharedDataStore.clear(userId: String) = clearUnsavedProgress(userId)

fun SharedDataStore.removeUserData(userId: String) = clearUnsavedProgress(userId)

fun SharedDataStore.setCurrentUserId(userId: String) {
    prefs.edit().putString("currentUserId", userId).apply()
}

/** The device-bound user is named by the Android id, with no prefix or suffix. */
fun SharedDataStore.idPrefix(): String = ""

fun SharedDataStore.xValue(): String = ""

object DeviceUserNames {
    fun usernameSeed(): String = ""
}

fun appConfig() = DeviceUserNames

/** Removes every downloaded story; returns how many were removed. */
suspend fun DownloadedStoryStorage.removeAll(): Int = withContext(Dispatchers.IO) {
    storageRoot().listFiles()?.count { it.deleteRecursively() } ?: 0
}

/* The state the pieces name without AccountStore. */
val authMutex: Mutex get() = AccountStore.mutex
val transitionMutex: Mutex get() = AccountStore.mutex
val random = SecureRandom()
val externalAuthLock: Any get() = AccountStore.externalAuthLock
var externalAuthTransition: Long?
    get() = AccountStore.externalAuthTransition
    set(value) {
        AccountStore.externalAuthTransition = value
    }
var externalAuthJob: Job?
    get() = AccountStore.pendingJob
    set(value) {
        AccountStore.pendingJob = value as Deferred<*>?
    }
var pendingExternalAuth: String?
    get() = AccountStore.pendingValue
    set(value) {
        AccountStore.pendingValue = value
    }
var pendingTask: Deferred<*>?
    get() = AccountStore.pendingJob
    set(value) {
        AccountStore.pendingJob = value
    }
var pendingValue: String?
    get() = AccountStore.pendingValue
    set(value) {
        AccountStore.pendingValue = value
    }
var appContext: Context?
    get() = AccountStore.appContext
    set(value) {
        AccountStore.appContext = value
    }
var maxVersion: Long
    get() = AccountStore.maxVersion
    set(value) {
        AccountStore.maxVersion = value
    }
var activeDeletion: DeletionState?
    get() = AccountStore.activeDeletion
    set(value) {
        AccountStore.activeDeletion = value
    }
var deviceId: String?
    get() = AccountStore.deviceId
    set(value) {
        AccountStore.deviceId = value
        if (value != null) deviceIdStore.write(value)
    }
val deviceIdStore get() = AccountStore.deviceIds.value
val writerLazy get() = AccountStore.deletionStorage
@get:JvmName("accountStateObject")
val accountState get() = AccountState
val currentSession: ReadySessionState? get() = AccountDeletionManager.getCurrentSession()

fun readySession(): ReadySessionState? = AccountDeletionManager.getCurrentSession()

fun getAccountState() = AccountState

fun autoUserStore(): StoredAccountStore = AccountStore.autoUsers.value

fun accountStorage(): StoredAccountStore = AccountStore.autoUsers.value

fun guestAccountManager() = GuestAccounts

fun throwError(message: String): Nothing = throw IllegalStateException(message)

/** The profile owner's id is kept under this key of the user record. */
const val KEY_FIRST_NAME = "profileOwnerId"

/* Transitions. */
fun beginTransitionFor(generation: Long, state: AuthState): Long? = AccountDeletionManager.continueTransition(generation, state)

fun completeTransition(generation: Long, state: AuthState): Long? = AccountDeletionManager.continueTransition(generation, state)

fun warnIfSuperseded(generation: Long) = AccountDeletionManager.ensureCurrentTransition(generation)

fun verifyTransition(generation: Long) = AccountDeletionManager.ensureCurrentTransition(generation)

fun clearPending(generation: Long) = AccountDeletionManager.clearPendingGeneration(generation)

/** Refuses a new transition while a deletion runs or another transition may not be interrupted. */
fun ensureNotBusy(state: AuthState) {
    if (AccountStore.deletionProgress.value.isActive()) throw AccountTransitionBusyException()
    AccountDeletionManager.ensureCanTransition(state)
}

/** Puts back the session the transition started from; when there is none, the transition fails. */
fun reconcileAccount(generation: Long, previous: ReadySessionState?) {
    if (!AccountDeletionManager.restoreAfterFailure(generation, previous)) {
        beginTransitionFor(generation, AuthState.FAILED)
    }
}

fun cancelTransition(generation: Long, previous: ReadySessionState?) = reconcileAccount(generation, previous)

/** Fails the transition and offers [action] as its retry. */
suspend fun reportFailure(sessionId: Long, error: AppError, action: suspend () -> Unit) {
    AccountDeletionManager.reportAuthFailure(sessionId, error) { AccountStore.scope.launch { action() } }
}

suspend fun autoSignIn() = AccountDeletionManager.runWithRetry()

suspend fun completeAuthentication(generation: Long) = AccountDeletionManager.ensureSession(generation, null, false, true)

suspend fun restoreSession(generation: Long, userId: String?, isRenewal: Boolean, openDatabaseAfterSession: Boolean) =
    AccountDeletionManager.ensureSession(generation, userId, isRenewal, openDatabaseAfterSession)

fun completeSignIn(
    authGeneration: Long,
    user: ParseUser,
    isRenewal: Boolean,
    availability: AvailabilityState,
    session: ParseSession?,
): Boolean = AccountDeletionManager.completeSignIn(authGeneration, user, isRenewal, availability, session)

fun activateUser(epoch: Long, user: ParseUser, isNewUser: Boolean, availability: AvailabilityState, session: ParseSession?) =
    AccountDeletionManager.completeSignIn(epoch, user, isNewUser, availability, session)

fun readProperties(user: ParseUser) = AccountDeletionManager.readUserProperties(user)

fun decorateCurrentUser(user: ParseUser) = AccountDeletionManager.publishUserState(user)

fun enableCurrentUser(state: String) = AccountDeletionManager.updateCrashKeys(state)

fun logState(state: String) = AccountDeletionManager.updateCrashKeys(state)

fun hasSession(): Boolean = AccountDeletionManager.getCurrentSession()?.sessionStatus == AvailabilityState.AVAILABLE

/** A settled session of [epoch] is the same user with a server session. */
fun isSessionSettled(epoch: Long, session: ReadySessionState): Boolean {
    val current = AccountDeletionManager.getCurrentSession() ?: return false
    return current.generation == epoch && current.userId == session.userId &&
        current.sessionStatus == AvailabilityState.AVAILABLE
}

/** Looks for the server session of a ready user that has none yet. */
fun recoverSession(generation: Long, userId: String) {
    AccountStore.sessionRecoveryJob = AccountStore.scope.launch {
        AccountStore.mutex.withLock {
            if (AccountStore.sessions.isCurrent(generation)) {
                runCatching { AccountDeletionManager.ensureSession(generation, userId, true, false) }
                    .onFailure { if (it is CancellationException) throw it else LogService.error("PUser", "session recovery failed", it) }
            }
        }
    }
}

/** Polls until the ready user [userId] of [epoch] has a server session. */
suspend fun pollAvailability(epoch: Long, userId: String) {
    var wait = 5
    while (AccountStore.sessions.isCurrent(epoch) && AccountStore.availabilityUserId == userId) {
        val session = runCatching { ParseSession.getCurrentSessionInBackground().await() }.getOrNull()
        if (session != null && ParseUser.getCurrentUser()?.objectId == userId) {
            if (AccountStore.sessions.setAvailability(epoch, userId, AvailabilityState.AVAILABLE, session)) {
                AccountDeletionManager.updateCrashKeys("ready:session_available")
            }
            return
        }
        delay(wait.seconds)
        wait = minOf(wait * 2, 60)
    }
}

/** The first start: waits for the previous one, then resumes a deletion or signs the user in. */
suspend fun initializeCriticalPath(previous: Job?, token: Long, app: Context, di: unnamed.DI) {
    previous?.join()
    AccountDeletionManager.initDeviceId(app)
    AccountStore.mutex.withLock {
        warnIfSuperseded(token)
        if (!AccountDeletionManager.restoreDeletedAccount(app, token)) {
            AccountDeletionManager.attemptAutoSignIn(token)
        }
    }
}

/** Signs in with a session token that a link brought, after the previous start. */
suspend fun switchSession(previous: Job?, token: Long, sessionToken: String, userId: String) {
    previous?.join()
    AccountStore.mutex.withLock {
        warnIfSuperseded(token)
        AccountDeletionManager.signInWithSessionToken(sessionToken, userId, token)
    }
}

/** Hands a failed external sign-in on to a job that settles the session of [userId]. */
fun restartAccountJob(generation: Long, userId: String) {
    AccountStore.obtainUserJob = AccountStore.scope.launch {
        AccountStore.mutex.withLock {
            if (AccountStore.sessions.isCurrent(generation)) {
                AccountDeletionManager.ensureSession(generation, userId, true, false)
            }
        }
    }
}

/** Runs a started deletion and lets the transition lock go that startAccountDeletion took. */
suspend fun runAccountDeletion(state: DeletionState, context: Context) {
    try {
        AccountDeletionManager.runDeletion(state, context, true, false)
    } finally {
        AccountStore.transitionLock.unlock(null)
    }
}

fun publishDeletionPhase(state: DeletionState, phase: DeletionPhase) = publishFailure(state, phase)

/** Publishes the deletion's phase; an ended deletion is no longer the active one. */
fun publishFailure(state: DeletionState, phase: DeletionPhase, error: Exception? = null, staleLocalOnly: Boolean = false) {
    synchronized(AccountStore.lock) {
        AccountStore.mutableDeletionProgress.value =
            AccountDeletionState(state.id, state.request, phase, error, staleLocalOnly)
        if (phase != DeletionPhase.DELETING && phase != DeletionPhase.FINALIZING && AccountStore.activeDeletion === state) {
            AccountStore.activeDeletion = null
        }
    }
}

/** After a rejected deletion cleared its session: nobody is published. */
fun resetState() {
    AccountDeletionManager.publishUserState(null)
    AccountDeletionManager.updateCrashKeys("reset:deletion_rejected")
}

/** After a deletion: the new user's record is fetched again. */
suspend fun refresh() {
    withContext(Dispatchers.IO) { ParseUser.getCurrentUser()?.fetch<ParseUser>() }
    AccountDeletionManager.refreshUserRecord()
}

/* The invalid-session reset. */
suspend fun clearLocalUserData(context: Context) {
    val userId = AccountDeletionManager.currentUserIdOrEmpty()
    AccountDeletionManager.clearDeletedAccount(context, userId, AccountStore.storage.value.getAccountCounter() + 1)
}

fun reportResetFailure(error: Throwable) {
    LogService.error("PUser", "invalid-session reset failed", error)
}

fun cancelPendingSync() {
    AccountStore.pendingJob?.cancel()
    synchronized(AccountStore.syncLock) {
        AccountStore.isSyncing = false
    }
}

suspend fun logOutForReset(epoch: Long, context: Context) {
    warnIfSuperseded(epoch)
    withContext(Dispatchers.IO) { ParseUser.logOut() }
}

suspend fun startAnonymousSession(context: Context) = AccountDeletionManager.restartAnonymousSession(context)

fun finishInvalidSessionReset(epoch: Long) {
    synchronized(AccountStore.lock) {
        AccountStore.invalidSessionResetActive = false
        AccountStore.isResettingInvalidSession = false
    }
}

/* The user record. */
suspend fun FlowCollector<Any>.emitAccountEvents() = emitAll(AppEvents.events)

/** Adds [entry] to the user's entries and saves the user. */
suspend fun addEntry(user: ParseUser, entry: String) {
    val entries = user.getList<String>("entries").orEmpty()
    if (entry !in entries) user.put("entries", entries + entry)
    withContext(Dispatchers.IO) { user.save() }
}

suspend fun removeEntry(user: ParseUser, entry: String) {
    user.put("entries", user.getList<String>("entries").orEmpty() - entry)
    withContext(Dispatchers.IO) { user.save() }
}

suspend fun loadUserData(session: ReadySessionState, key: String): Any? = withContext(Dispatchers.IO) {
    (session.user as ParseUser).fetchIfNeeded<ParseUser>().get(key)
}

/** Saves [fields] on the owner's user record (a null value removes the field). */
suspend fun saveUserFields(owner: OnboardingOwner, fields: Map<String, Any?>, source: String) {
    val user = AccountDeletionManager.getCurrentParseUser()
    if (user == null || user.objectId != owner.userId) throwError("User fields owner is no longer current")
    for ((key, value) in fields) if (value == null) user.remove(key) else user.put(key, value)
    withContext(Dispatchers.IO) { user.save() }
    LogService.debug("PUser", "user fields saved from $source")
}

/** Changes the user's properties, keeps them for the user id and saves them on the record. */
fun updateProperties(change: (MutableMap<String, Any?>) -> Unit) {
    val session = AccountDeletionManager.getCurrentSession() ?: return
    val user = session.user as ParseUser
    val current = AccountStore.propertiesCache.values[session.userId]?.let { JSONObject(it) }
        ?: user.getJSONObject("properties") ?: JSONObject()
    val map = LinkedHashMap<String, Any?>()
    current.keys().forEach { map[it] = current.get(it) }
    change(map)
    val updated = JSONObject(map)
    AccountStore.propertiesCache.values[session.userId] = updated.toString()
    user.put("properties", updated)
    AccountDeletionManager.launchSessionTask(session) { save() }
}

object ProfileMapper {
    fun apply(user: ParseUser, profile: ProfileUpdate) {
        profile.displayName?.let { user.put("displayName", it) }
        profile.bio?.let { user.put("bio", it) }
        profile.avatarURL?.let { user.put("avatarURL", it) }
        profile.birthday?.let { user.put("birthday", it) }
        profile.sex?.let { user.put("sex", it) }
        user.save()
    }
}

/* Onboarding. */
suspend fun runOnboarding(owner: OnboardingOwner, source: String) {
    AccountDeletionManager.checkOnboardingOwner(owner)
    AppEvents.post(OnboardingStart(owner, source))
}

fun ensureOnboardingStorage(owner: OnboardingOwner) = AccountDeletionManager.checkOnboardingOwner(owner)

/** Asks the onboarding to start for [owner]. */
data class OnboardingStart(val owner: OnboardingOwner, val source: String)

fun onAutoUserLoggedIn(context: Context) {
    AppEvents.post(unnamed.AuthEvent(false))
}

fun createSyncSources(context: Context, generation: Long) = SyncSources(context, generation)

/** Restores the stored guest account, or replaces the local account by a new guest. */
class SyncSources(private val context: Context, private val generation: Long) {
    suspend fun start() {
        val backup = AccountStore.backupStore.value.load() ?: return
        withContext(Dispatchers.IO) { ParseUser.logIn(backup.username, backup.password) }
        warnIfSuperseded(generation)
        AccountDeletionManager.ensureSession(generation, null, false, true)
    }

    suspend fun resetAccount(accountCounter: Int, userId: String) {
        AccountDeletionManager.clearDeletedAccount(context, userId, accountCounter)
        withContext(Dispatchers.IO) { ParseUser.logOut() }
        AccountStore.autoUsers.value.clear()
        AccountDeletionManager.signInSession(context, generation)
    }
}

/** The invalid-session reset under the names ensureSession gives its arguments. */
suspend fun resetInvalidSession(env: Context, authGeneration: Long, userId: String) =
    AccountDeletionManager.resetInvalidSession(env, authGeneration, userId)

/** A finished sign-up or sign-in goes to analytics as Firebase's sign_up or login event. */
fun unnamed.AnalyticsSender.send(event: unnamed.AccountDeletedEvent) =
    logEvent(if (event.isNewUser) "sign_up" else "login", emptyMap())
