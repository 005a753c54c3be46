/*
 * Keeps the premium state for the current user and publishes snapshots of it to premiumStateFlow,
 * which listeners collect on the main dispatcher. The constructor runs a one-time preference
 * migration and then publishes the first snapshot. publishState combines a stored fake-premium
 * flag with premiumState. A null user in onUserChanged clears that state, increments sessionEpoch
 * and publishes again. refreshPremiumStatus reads the epoch before its remote fetch and drops the
 * answer if the epoch has changed by the time the fetch returns.
 */
package unnamed

import com.parse.ParseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Единый менеджер Premium-статуса.
 *
 * Сводное состояние публикуется в [premiumStateFlow].
 */
class PremiumStatusManager(
    val context: SharedDataStore,
    val remoteSource: PremiumStatusRemoteSource,
    val externalScope: EpisodePaywallGate,
) {

    /**
     * Guards sessionEpoch, and also premiumState while onUserChanged resets it.
     */
    val lock = Any()

    var premiumState: PremiumState = PremiumState(serverPremiumState = null, pendingState = null)

    val premiumStateFlow: MutableStateFlow<PremiumState> =
        MutableStateFlow(PremiumState(serverPremiumState = null, pendingState = null))
    /**
     * Incremented on each null-user change, so a refresh that began in an earlier session can tell
     * that its result is stale.
     */
    var sessionEpoch: Long = 0
    /**
     * Holds one collecting job per listener. startObserving replaces an existing job and
     * removeObserver cancels it.
     */
    val observerJobs = mutableMapOf<PremiumStatusListener, Job>()
    val launchScope = CoroutineScope(Dispatchers.Main)

    /** Premium that another account shares with this user: nothing in the app shares it, so it stays inactive. */
    val sharedPremium = MutableStateFlow(SharedPremium(false))

    init {
        val prefs = context.prefs
        // Set by the migration below, so the migration runs only while this preference is still
        // false.
        val isCacheInited = prefs.getBoolean(PREF_PREMIUM_STATE_CACHE_INITED, false)

        // Однократная миграция: при включённом фейковом премиуме сохранённые значения сбрасываются
        if (!isCacheInited) {
            val editor = prefs.edit()

            val wasEnabledKey = prefs.getBoolean(PREF_GRANTED_FAKE_PREMIUM, false)
            // The two stored values are overwritten only if fake premium was on; the fake-premium
            // flag itself stays unchanged.
            if (wasEnabledKey == true) {
                editor.putLong(USER_STORAGE_KEY_PREFIX, -1L)
                editor.putBoolean(PENDING_IS_PREMIUM, false)
            }

            editor.putBoolean(PREF_PREMIUM_STATE_CACHE_INITED, true)
            // commit writes synchronously, so the flag is saved before publishState reads the
            // preferences.
            editor.commit()
        }

        publishState()
    }

    fun removeObserver(vra: PremiumStatusListener) {
        observerJobs.remove(vra)?.cancel(null)
    }

    suspend fun refreshPremiumStatus(): Any? {
        val userWhenLaunched = ServiceCompanion.fetchUserState()
        var epochWhenLaunched = 0L
        // Reads the epoch only while the fetched user is still current; otherwise the method
        // returns null without calling the remote source.
        val isCurrentUser = ServiceCompanion.runIfCurrentUser(userWhenLaunched) {
            epochWhenLaunched = synchronized(lock) { sessionEpoch }
        }
        if (!isCurrentUser) {
            return null
        }

        val status = remoteSource.fetchPremiumStatus()

        var result: Any? = null
        // Keeps the status only if the same user is still current and the epoch has not moved
        // during the fetch. For example, epoch 3 at launch and 4 now gives null.
        ServiceCompanion.runIfCurrentUser(userWhenLaunched) {
            synchronized(lock) {
                if (sessionEpoch == epochWhenLaunched) {
                    result = status
                }
            }
        }
        return result
    }

    fun isPremium(): Boolean {
        return premiumStateFlow.value.isPremium()
    }

    fun startObserving(owner: PremiumStatusListener) {
        // A second registration for the same owner is reported, and its old job is cancelled
        // before the new one starts.
        if (observerJobs[owner] != null) {
            Logger3.report("PremiumStatus.observe", IllegalStateException("Already has observer for this repo"))
            removeObserver(owner)
        }

        val job = launchScope.launch {
            // A StateFlow emits its current value first, so the owner receives the status at once
            // and then on each change.
            premiumStateFlow.collect { state ->
                owner.onPremiumStatus(state.isPremium())
            }
        }

        observerJobs[owner] = job
    }

    fun publishState() {
        // When the fake-premium preference is set, the published state is premium whatever
        // premiumState holds.
        val mixedState = context.prefs.getBoolean(PREF_GRANTED_FAKE_PREMIUM, false) || premiumState.isPremium()
        val hasServerState = premiumState.hasServerState()
        val state = premiumState

        val publishedSnapshot = PremiumSnapshot(
            mixedState,
            hasServerState,
            state.serverPremiumState,
            state.pendingState,
            2
        )

        premiumStateFlow.value = publishedSnapshot
    }

    fun onUserChanged(
        user: ParseUser?
    ) = synchronized(lock) {
        // Only a null user changes anything here; for a non-null user, the state and the epoch
        // stay as they are.
        if (user == null) {
            sessionEpoch++

            premiumState = PremiumState(
                serverPremiumState = null,
                pendingState = null
            )

            publishState()
        }
    }

    private companion object {
        const val USER_STORAGE_KEY_PREFIX = "userProgressOffset"
        const val PREF_GRANTED_FAKE_PREMIUM = "fakePremiumEnabledKey"
        const val PREF_PREMIUM_STATE_CACHE_INITED = "premiumStatusServerOnlyCache"
        const val PENDING_IS_PREMIUM = "userProgressOffset2"
    }
}
