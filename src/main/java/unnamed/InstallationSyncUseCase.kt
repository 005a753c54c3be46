package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.parse.ParseException
import com.parse.ParseInstallation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Keeps the device's Parse installation in step with the device: on the process's first start the
 * whole installation (sync level, advertising id, notification setting, installer), on later
 * starts the notification setting, and the push token whenever the messaging service gets a new
 * one. Every change goes through [mutex] so that two syncs never interleave.
 */
class InstallationSyncUseCase(
    val context: Context,
    val sharedData: SharedDataStore,
    val config: Sign,
) {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CrashHandler.handler)
    val mutex = Mutex()

    /** Set by App when the full sync has been launched in this process. */
    @Volatile
    var started: Boolean = false

    /** The advertising id, or null when ad tracking is limited or the look-up fails (off the main thread). */
    fun getGaid(): String? = try {
        AdvertisingIdClient.getAdvertisingIdInfo(context).takeUnless { it.isLimitAdTrackingEnabled }?.id
    } catch (e: Exception) {
        Log.w(TAG, "no advertising id: ${e.message}")
        null
    }

    /** The package that installed the app (the store), or null when the system does not know it. */
    fun loadAttribute(): String? = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getInstallerPackageName(context.packageName)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /** The last push token the messaging service reported ([onPushToken]). */
    fun fetchPushToken(): String? = sharedData.prefs.getString("pushToken", null)

    fun applyPushSettings(installation: ParseInstallation, enabled: Boolean, token: String?) {
        installation.put("pushEnabled", enabled)
        if (token != null) installation.put("deviceToken", token) else installation.remove("deviceToken")
    }

    /** Writes the notification setting and the token into the installation; true if either changed. */
    fun needsSync(installation: ParseInstallation, enabled: Boolean, token: String): Boolean {
        val changed = !installation.has("pushEnabled") || installation.getBoolean("pushEnabled") != enabled ||
            installation.getString("deviceToken") != token
        if (changed) applyPushSettings(installation, enabled, if (enabled) token else null)
        return changed
    }

    /** Saves the installation; a failure is logged with the reason of the save. */
    suspend fun save(installation: ParseInstallation, reason: String) = withContext(Dispatchers.IO) {
        try {
            installation.save()
            Log.d(TAG, "installation saved ($reason): ${installation.installationId}")
        } catch (e: ParseException) {
            Log.e(TAG, "failed to save installation ($reason)", e)
        }
    }

    suspend fun saveInstallation(installation: ParseInstallation, reason: String) = save(installation, reason)

    /** Keeps the new push token and writes it into the installation. */
    suspend fun onPushToken(token: String) {
        sharedData.prefs.edit().putString("pushToken", token).apply()
        mutex.withLock {
            val installation = ParseInstallation.getCurrentInstallation()
            if (needsSync(installation, NotificationHelper(context).manager.areNotificationsEnabled(), token)) {
                saveInstallation(installation, "new token")
            }
        }
    }

    companion object {
        private const val TAG = "InstallationSync"

        /** The notification setting and the installer, as the full sync writes them. */
        @JvmStatic
        fun applyState(installation: ParseInstallation, enabled: Boolean, attribute: String?) {
            installation.put("pushEnabled", enabled)
            if (attribute != null) installation.put("installer", attribute)
        }
    }
}

/** The full sync of the installation, as App launches it on the process's first start. */
class InstallationSyncCoroutine(private val useCase: InstallationSyncUseCase, continuation: Any?) : ScopeJob() {
    override suspend fun invoke(scope: CoroutineScope) = useCase.syncInstallation()
}

/** The sync of the notification setting, as App launches it on each later start. */
class PushSyncCoroutine(private val useCase: InstallationSyncUseCase, continuation: Any?) : ScopeJob() {
    override suspend fun invoke(scope: CoroutineScope) = useCase.pushSync()
}
