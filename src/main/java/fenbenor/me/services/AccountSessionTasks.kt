package fenbenor.me.services

import android.content.Context
import com.parse.ParseUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.kodein.di.direct
import org.kodein.di.instance
import unnamed.AbTestEvent
import unnamed.AnalyticsTracker
import unnamed.EpisodePaywallGate
import unnamed.InstallConfig
import unnamed.SharedDataStore
import unnamed.getAbTests
import unnamed.UserSessionResolver
import unnamed.ReadySessionState
import unnamed.clear

/*
 * Jobs of AccountSession that its pieces call and none of them declares. The second copy
 * (AccountDeletionManager, left out) does them under its own names (createSyncSources, refresh,
 * changeNotifier, progressSync, deviceIds); here they work on
 * AccountSession's own state.
 */

/** Signs the stored guest in, or up; a fresh sign-up goes to analytics with the user's experiments. */
private val guestResolver = lazy {
    UserSessionResolver(AccountSession.accountStore) { user, created ->
        AnalyticsTracker.track(InstallConfig(created))
        val abTests = if (created) user.getAbTests() else null
        abTests?.groups?.forEach { (test, group) -> AnalyticsTracker.track(AbTestEvent(group as String, test, 0)) }
    }
}
val AccountSession.sessionResolver: UserSessionResolver get() = guestResolver.value

/** The episode paywall gate, cleared when the account changes. */
private val accountGateLazy = lazy { requireNotNull(AccountSession.stores).direct.instance<EpisodePaywallGate>() }
val AccountSession.accountGate: Lazy<EpisodePaywallGate> get() = accountGateLazy

/** The user's unsaved progress state. */
private val progressSyncLazy = lazy { ProgressSync(AccountSession.progressRepository) }
val AccountSession.userProgressSync: Lazy<ProgressSync> get() = progressSyncLazy

/** The device id kept for this installation. */
private val deviceIdStoreLazy = lazy { DeviceIdStore(requireNotNull(AccountSession.appContext)) }
val AccountSession.installationIdStoreLazy: Lazy<DeviceIdStore> get() = deviceIdStoreLazy

/** Logs the stored guest in again and settles its session, while [generation] is current. */
suspend fun AccountSession.signInStoredGuest(generation: Long) {
    val guest = accountStore.read() ?: return
    withContext(Dispatchers.IO) { ParseUser.logIn(guest.username, guest.password) }
    ensureNotSuperseded(generation)
    manageSession2(generation, null, false, true)
}

/** The account whose session is invalid is replaced: its local data goes, and a new guest signs in. */
suspend fun AccountSession.replaceInvalidAccount(context: Context, generation: Long, linkedInKey: Int, userId: String) {
    clearAccount(context, userId, linkedInKey)
    resetSession(context)
    accountStore.clear()
    prepareSession(context, generation)
}

/** Ends the Parse session on this device. */
@Suppress("UNUSED_PARAMETER")
suspend fun AccountSession.resetSession(context: Context) {
    withContext(Dispatchers.IO) { ParseUser.logOut() }
}

/** After a deletion the new user's record is fetched again and published. */
suspend fun AccountSession.refreshAfterDeletion() {
    withContext(Dispatchers.IO) { ParseUser.getCurrentUser()?.fetch<ParseUser>() }
    updateUser()
}

/** The ready session, or null while none is ready (the copy's getCurrentSession). */
fun AccountSession.getCurrentSession(): ReadySessionState? = readySession()

/** The ready session as it changes, null while none is ready (the copy's getSessionHolder). */
fun AccountSession.getSessionHolder() = sessionState.state.map { it as? ReadySessionState }

/** Runs [block] with the ready session's user: at once if one is ready, else once one is (the copy's withSession). */
fun AccountSession.withSession(block: (ParseUser) -> Unit) {
    withReadySession { block(it.user as ParseUser) }
}

/** The device id kept for this installation. */
class DeviceIdStore(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("device", Context.MODE_PRIVATE)

    class Record(val deviceId: String)

    fun read(): Record? = prefs.getString("deviceId", null)?.let(::Record)

    fun write(deviceId: String) {
        prefs.edit().putString("deviceId", deviceId).apply()
    }
}

/** The user's unsaved progress: its state and the offset of what is saved. */
class ProgressSync(val storage: SharedDataStore) {
    val lock = Any()
    @Volatile var state: JSONObject? = null
        private set

    fun updateState(value: JSONObject?) {
        state = value
    }
}

/** The user's story progress merged into the record. */
object ProgressMapper {
    fun apply(user: ParseUser, progress: JSONObject) {
        val stored = user.getJSONObject("progress") ?: JSONObject()
        progress.keys().forEach { stored.put(it, progress.get(it)) }
        user.put("progress", stored)
        user.save()
    }
}
