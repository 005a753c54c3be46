package fenbenor.me.services

import android.content.Context
import com.parse.ParseUser
import fenbenor.me.offline.DownloadedStoryStorage
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json
import org.kodein.di.direct
import org.kodein.di.instance
import unnamed.AccountDeletionState
import unnamed.AccountDeletionStorage
import unnamed.DI
import unnamed.DeletionAttempt as DeletionState
import unnamed.EpisodePaywallGate
import unnamed.PendingTransition
import unnamed.SearchIdentityStore
import unnamed.SessionStateStore
import unnamed.SharedDataStore
import unnamed.TransitionStatus
import unnamed.TransitionStep

/**
 * The state of the account session (AccountDeletionManager): the published session, the locks
 * and the jobs of the account transitions, and the stores the session works with. PUser's
 * companion gives the same state under the names some pieces use.
 */
object AccountStore {
    val lock = Any()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** The published session; a user counts only by a non-blank object id. */
    val sessions = SessionStateStore { (it as? ParseUser)?.objectId.orEmpty() }
    val sessionTracker get() = sessions
    val userState get() = sessions

    /** One account change runs at a time. */
    val mutex = Mutex()
    val transitionLock get() = mutex
    val sessionMutex get() = mutex
    val signUpMutex get() = mutex

    @Volatile var di: DI? = null
    @Volatile var appContext: Context? = null
    @Volatile var language: String? = null
    @Volatile var initJob: Job? = null
    @Volatile var obtainUserJob: Job? = null
    @Volatile var availabilityJob: Job? = null
    @Volatile var availabilityUserId: String? = null
    @Volatile var sessionRecoveryJob: Job? = null
    @Volatile var deviceId: String? = null

    /** An external sign-in that is started and not yet finished. */
    @Volatile var pendingJob: Deferred<*>? = null
    @Volatile var pendingValue: String? = null
    val externalAuthLock = Any()
    var externalAuthTransition: Long? = null

    val syncLock = Any()
    var isSyncing = false
    val authLock = Any()
    var activeAuthentications = 0
    var activeTransitions = 0
    val completionLock = Any()
    var completedGeneration = 0L
    val pendingGenerationLock = Any()
    var pendingGeneration: Long? = null
    var pendingTransition: PendingTransition? = null
    @Volatile var isTransitionLocked = false

    val mutableTransitionStatus = MutableStateFlow(TransitionStatus(null, null, TransitionStep.COMPLETED, null, false))
    val transitionStatus = mutableTransitionStatus.asStateFlow()

    var invalidSessionResetActive = false
    var isResettingInvalidSession = false

    var deletionRequestCounter = 0L
    var maxVersion = 0L
    var activeDeletion: DeletionState? = null
    val mutableDeletionProgress = MutableStateFlow(AccountDeletionState())
    val deletionProgress = mutableDeletionProgress.asStateFlow()
    val authFailures = MutableSharedFlow<AuthFailure>(extraBufferCapacity = 8)

    val russianLocale: Locale = Locale("ru", "RU")
    val fallbackLocale: Locale = Locale.ENGLISH

    /** Properties saved locally for a user id, as JSON, until the user record has them. */
    val propertiesCache = PropertiesCache()
    val json = Json { ignoreUnknownKeys = true }
    val searchIdentitySink = SearchIdentityStore()
    val sessionCache = PropertiesCache()

    private fun context(): Context = requireNotNull(appContext) { "AccountDeletionManager is not initialized" }

    val storage = lazy { requireNotNull(di).direct.instance<SharedDataStore>() }
    val syncQueue get() = storage
    val offlineStorage = lazy { requireNotNull(di).direct.instance<DownloadedStoryStorage>() }
    val deletionStorage = lazy { AccountDeletionStorage(context(), "current") }
    val deviceIds = lazy { DeviceIdStore(context()) }
    val invalidSessionResetStore = lazy { InvalidSessionResetStore(context()) }
    val autoUsers = lazy { StoredAccountStore(context(), "auto_user") }
    val backupStore get() = autoUsers
    val guestCredentials = lazy { StoredAccountStore(context(), "guest_pending") }
    val authenticator = GuestAuthenticator()
    val progressSync = lazy { ProgressSync(storage.value) }
    val changeNotifier = lazy { requireNotNull(di).direct.instance<EpisodePaywallGate>() }
    val accountGate get() = changeNotifier.value
    val accountCache get() = storage

    /* As ServiceCompanion: the session object is its Companion. */
    val Companion get() = AccountDeletionManager
    val guestAuthenticator = lazy { GuestAuthenticator(newGuestOnly = true) }
    val output: java.io.Flushable = System.out
}

/** The session's process-wide state, as the deletion's piece names it. */
typealias ServiceCompanion = AccountStore

/** A map from user id to JSON text. */
class PropertiesCache {
    val values = ConcurrentHashMap<String, String>()
    val map get() = values
}

/* PUser is the session's other name: its companion gives the account store's state. */
val PUser.Companion.lock get() = AccountStore.lock
val PUser.Companion.scope get() = AccountStore.scope
val PUser.Companion.stateStore get() = AccountStore.sessions
val PUser.Companion.di get() = AccountStore.di
val PUser.Companion.context get() = AccountStore.appContext
val PUser.Companion.json get() = AccountStore.json
val PUser.Companion.propertiesCache get() = AccountStore.propertiesCache
val PUser.Companion.searchIdentitySink get() = AccountStore.searchIdentitySink
val PUser.Companion.transitionStatus get() = AccountStore.transitionStatus
val PUser.Companion.mutableTransitionStatus get() = AccountStore.mutableTransitionStatus
val PUser.Companion.pendingGenerationLock get() = AccountStore.pendingGenerationLock
val PUser.Companion.pendingTransition get() = AccountStore.pendingTransition
val PUser.Companion.isTransitionLocked get() = AccountStore.isTransitionLocked
val PUser.Companion.sessionRecoveryJob get() = AccountStore.sessionRecoveryJob
var PUser.Companion.language: String?
    get() = AccountStore.language
    set(value) {
        AccountStore.language = value
    }
var PUser.Companion.pendingGeneration: Long?
    get() = AccountStore.pendingGeneration
    set(value) {
        AccountStore.pendingGeneration = value
    }
