package unnamed

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.parse.boltsinternal.Task
import fenbenor.me.core.AppError
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/*
 * The small types that the account session (fenbenor.me.services.AccountDeletionManager) uses.
 */

/** Whether the account features (profile, linking) are on for the signed-in user. */
object AccountFeatures {
    val enabled = MutableStateFlow(true)
}

/** The sign-in providers a Parse user may be linked with, by their auth type. */
enum class LoginProvider(val authType: String) { GOOGLE("google"), VK("vkontakte"), YANDEX("yandex") }

typealias AuthProvider = LoginProvider

/** A change of the signed-in account; isNewUser tells a sign-up from a sign-in. */
data class AuthEvent(val isNewUser: Boolean)

/** The app's events about the account, for whoever collects them. */
object AppEvents {
    private val mutableEvents = MutableSharedFlow<Any>(extraBufferCapacity = 16)
    val events = mutableEvents.asSharedFlow()

    @JvmStatic
    fun post(event: Any) {
        mutableEvents.tryEmit(event)
    }

    @JvmStatic
    fun send(event: Any) = post(event)
}

/** The content access that follows the ready user: whether there is one and its age rating. */
object ContentAccess {
    class State {
        var hasUser = false
        var ageRating: String? = null
        val flow = MutableStateFlow(Pair<Boolean, String?>(false, null))

        fun update() {
            flow.value = hasUser to ageRating
        }
    }

    val state = State()
    private val main by lazy { Handler(Looper.getMainLooper()) }

    /** Runs the block on the main thread. */
    @JvmStatic
    fun post(block: () -> Unit) {
        main.post(block)
    }
}

/** The dependency container the session was initialised with. */
typealias DependencyContainer = DI

/** Where the search screen reads who searches and in which language. */
class SearchIdentityStore {
    val identity = SearchIdentityRef()
}

/** The current search identity, set by the session and observed by the search screen (changes). */
class SearchIdentityRef {
    val changes = kotlinx.coroutines.flow.MutableStateFlow<SearchIdentity?>(null)

    fun set(value: SearchIdentity?) {
        changes.value = value
    }

    fun get(): SearchIdentity? = changes.value
}

/** The steps of a pending account transition, as its status shows them. */
enum class TransitionStep { STARTED, AWAITING_USER, COMPLETED, FAILED }

/** An account transition that waits for the user: its kind, target and generation. */
data class PendingTransition(val kind: AuthState, val target: String?, val generation: Long)

/** The status of the last account transition. */
data class TransitionStatus(
    val kind: AuthState?,
    val target: String?,
    val step: TransitionStep,
    val error: Exception?,
    val awaitingUser: Boolean,
) {
    fun isInProgress(): Boolean = step == TransitionStep.STARTED
}

/** Ends work that belongs to a transition that is no longer current. */
object TransitionErrors {
    @JvmStatic
    fun abort(message: String): Nothing = throw kotlinx.coroutines.CancellationException(message)
}

/** The analytics event of a finished sign-up (true) or sign-in (false). */
class AccountDeletedEvent(val isNewUser: Boolean)

/** Where blocking Parse calls run. */
object DispatchMode {
    @JvmField
    val io: CoroutineContext = Dispatchers.IO
}

object ParseDispatcher {
    @JvmField
    val dispatcher: CoroutineContext = Dispatchers.IO
}

val SignInContext: CoroutineContext = Dispatchers.IO

object DebugLog {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}

object ErrorReporter {
    /** The throw helpers (a null that may not be: "Required value was null.") as the click dispatcher reaches them. */
    @JvmField val shared = Failures.shared
    @JvmField val common = Failures.shared

    @JvmStatic
    fun log(message: String) {
        Log.w("PUser", message)
    }
}

fun logDebug(tag: String, message: String) {
    Log.d(tag, message)
}

object StringConcatUtil {
    @JvmStatic
    fun join(first: String?, second: String?): String = first.orEmpty() + second.orEmpty()

    /** The last value and the closing text appended to [builder], the whole text returned. */
    @JvmStatic
    fun appendAndBuild(value: Int, suffix: String, builder: StringBuilder): String = builder.append(value).append(suffix).toString()

    /** [prefix] followed by [value]. */
    @JvmStatic
    fun concat(value: Int, prefix: String): String = prefix + value
}

/** A failure as the app reports it. */
fun Throwable.toAppError(): AppError = this as? AppError ?: AppError(this, message)

/** The stored credentials of the device-bound (guest) Parse user. */
data class StoredAccount(
    val id: String,
    val username: String,
    val password: String,
    val userId: String?,
    val deviceBound: Boolean,
    val migrated: Boolean,
)

typealias AutoUser = StoredAccount

fun generateAccountId(): String = UUID.randomUUID().toString()

/** The username of the device-bound user: the device id with the app's suffix. */
fun buildDeviceUsername(seed: String, deviceId: String): String = deviceId + seed

/** The signed-in user as the session hands it out. */
data class UserSnapshot(val userId: String, val sessionToken: String?, val user: com.parse.ParseUser?)

/** Work that waits for a server session. */
object SyncManager {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val sessionAvailable = MutableStateFlow(0)

    suspend fun onSessionAvailable() {
        sessionAvailable.value = sessionAvailable.value + 1
    }
}

/** The rules of a username: 3 to 30 letters, digits, dots and underscores. */
object UsernameRules {
    val regex = Regex("^[A-Za-z0-9._]{3,30}$")
}

/** Looks a username up among the users. */
object UserDirectory {
    class Availability(val exists: Boolean)

    suspend fun checkUsername(username: String): Availability = withContext(Dispatchers.IO) {
        val query = com.parse.ParseQuery<com.parse.ParseUser>("_User")
        query.whereEqualTo("username", username)
        Availability(query.find().isNotEmpty())
    }
}

/** The user ids this device has verified and bound, kept in the app's preferences. */
class IdentityRepository(private val prefs: android.content.SharedPreferences) {
    /** Records a verified user id. */
    fun submit(userId: String) {
        prefs.edit().putString("verifiedUserId", userId).apply()
    }

    /** Binds the device to the signed-in user id. */
    fun bindUser(userId: String) {
        prefs.edit().putString("boundUserId", userId).apply()
    }

    companion object {
        @JvmStatic
        fun forContext(context: android.content.Context) =
            IdentityRepository(context.applicationContext.getSharedPreferences("identity", android.content.Context.MODE_PRIVATE))
    }
}

object IdentityRepositoryProvider {
    val instance = Provider()

    class Provider {
        fun get(context: android.content.Context) = IdentityRepository.forContext(context)
    }
}

/** Saves the reader settings on the signed-in user's record. */
class UserApi(private val sessionToken: String?, private val userId: String) {
    suspend fun saveReaderSettings(playbackSpeed: String, fontSize: String) = withContext(Dispatchers.IO) {
        val user = com.parse.ParseUser.getCurrentUser()
        if (user == null || user.objectId != userId || user.sessionToken != sessionToken) {
            throw com.parse.ParseException(com.parse.ParseException.INVALID_SESSION_TOKEN, "session changed")
        }
        user.put("playbackSpeed", playbackSpeed)
        user.put("fontSize", fontSize)
        user.save()
    }
}

/** Flushes a buffered output. */
object ByteAppender {
    @JvmStatic
    fun flush(output: java.io.Flushable?) {
        output?.flush()
    }
}

/** The profile fields a user changes; null fields stay as they are. */
data class ProfileUpdate(
    val displayName: String? = null,
    val bio: String? = null,
    val avatarURL: String? = null,
    val birthday: java.util.Date? = null,
    val sex: String? = null,
)

/**
 * Runs [block] under the session lock while the ready user is still [userId] of [epoch]; when the
 * session moved on, [onStale] runs instead.
 */
suspend fun runOwnedSessionTask(
    sessions: SessionStateStore,
    lock: kotlinx.coroutines.sync.Mutex,
    userId: String,
    epoch: Long,
    onStale: () -> Unit,
    block: suspend () -> Unit,
) {
    lock.lock()
    try {
        val ready = sessions.state.value as? ReadySessionState
        if (sessions.isCurrent(epoch) && ready?.userId == userId) block() else onStale()
    } finally {
        lock.unlock()
    }
}

/**
 * Resets a session whose token the server no longer takes: the reset is written down first, so
 * that it resumes after a restart, then the local data is cleared, the user logged out and a new
 * guest started.
 */
class InvalidSessionResetFlow(
    private val read: () -> String?,
    private val write: (String) -> Unit,
    private val clear: () -> Unit,
    private val clearLocalData: suspend () -> Unit,
    private val reportFailure: (Throwable) -> Unit,
    private val cancelPendingSync: () -> Unit,
    private val logOut: suspend () -> Unit,
    private val startAnonymous: suspend () -> Unit,
    private val finish: () -> Unit,
    private val isCurrent: () -> Boolean,
) {
    suspend fun run(userId: String) {
        if (!isCurrent()) return
        if (read() == null) write(userId)
        try {
            cancelPendingSync()
            clearLocalData()
            logOut()
            startAnonymous()
            clear()
            finish()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            reportFailure(e)
            throw e
        }
    }
}

/** The signed-in user as the session service waits for it. */
object SessionService {
    val sessionState = ReadyUserSource()

    class ReadyUserSource {
        suspend fun awaitState(): ReadyUser {
            val ready = fenbenor.me.services.AccountSession.sessionState.state.first { it is ReadySessionState } as ReadySessionState
            return ReadyUser(ready.userId, ready.user as com.parse.ParseUser)
        }
    }

    class ReadyUser(val userId: String, val user: com.parse.ParseUser)
}
