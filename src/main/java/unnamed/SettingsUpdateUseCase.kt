package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.parse.ParseConfig
import com.parse.ParseException
import com.parse.ParseUser
import fenbenor.me.services.ServiceFlows
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Keeps the app's settings from the server (the Parse config) up to date: App starts the
 * observation of the signed-in user (ObserveSettingsCoroutine mode 0), and the settings are fetched
 * again for each new user and each time the app comes to the foreground.
 */
class SettingsUpdateUseCase : LifecycleObserver {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CrashHandler.handler)
    private val mutex = Mutex()

    @Volatile
    private var lastUserId: String? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        CoroutineBuilders.launch(scope, null, null, ObserveSettingsCoroutine(this, null, 1), 3)
    }

    /** A user change fetches the settings again; the same user again does not. */
    suspend fun onUserChanged(userId: String?) {
        if (userId == lastUserId) return
        lastUserId = userId
        sync()
    }

    /** Fetches the Parse config; on failure the config already held stays in use. */
    suspend fun sync() = mutex.withLock {
        withContext(Dispatchers.IO) {
            try {
                ParseConfig.get()
                Log.d(TAG, "settings updated for user ${ParseUser.getCurrentUser()?.objectId}")
            } catch (e: ParseException) {
                Log.w(TAG, "settings not updated, the held ones stay", e)
            }
        }
    }

    private companion object {
        const val TAG = "SettingsUpdate"
    }
}

/**
 * A flow collector that hands each value to its target, as the lambda it stands for did; [id] says
 * which one.
 */
class SwitchCollector(private val target: Any, private val id: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (id) {
            // The signed-in user's id, from ServiceFlows.observe().
            26 -> (target as SettingsUpdateUseCase).onUserChanged(value as String?)
            else -> throw UnsupportedOperationException("SwitchCollector $id")
        }
    }
}

/** Told by the session each time the signed-in user changes; passes the user's id on to ServiceFlows. */
class UserChangeCallback(private val id: Int) : (ParseUser?) -> Unit {
    override fun invoke(user: ParseUser?) {
        ServiceFlows.userChanged(user?.objectId)
    }
}
