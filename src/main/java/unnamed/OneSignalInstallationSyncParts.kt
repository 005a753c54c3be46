package unnamed

import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

/* What OneSignalInstallationSync runs on and hands to the push SDK. */

/** A channel of the given capacity (0: each send waits for its receive). */
fun checkId(capacity: Int, flags: Int, onUndeliveredElement: ((Any?) -> Unit)?): Channel<Any?> =
    Channel(capacity, onUndeliveredElement = onUndeliveredElement)

/** Logs what fails in the sync's scope instead of letting it crash the app. */
class SyncContextElement(private val sync: OneSignalInstallationSync) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.error("OneSignalPrepare", "installation sync failed", exception)
    }
}

/** An observer of the device's push subscription, of the given kind. */
class ClassifierUtils(val kind: Int) {
    companion object {
        /** A failed state check (Kotlin's check/error): the message followed by the offending value. */
        @JvmStatic
        fun reportState(value: Any?, message: String): Nothing = throw IllegalStateException(message + value)
    }
}

/** The push SDK's state of this device. */
class DeviceState(
    val userId: String?,
    val pushToken: String?,
    val isSubscribed: Boolean,
    val areNotificationsEnabled: Boolean,
)

/** The push SDK's own log. */
object SdkLog {
    fun error(message: String) {
        Log.e("OneSignal", message)
    }
}

/** Step 1 saves the installation; step 0 syncs it again on each session change. */
class SyncLaunchBlock(private val sync: OneSignalInstallationSync, private val parent: Any?, private val step: Int) : ScopeJob() {
    override suspend fun invoke(scope: CoroutineScope) {
        if (step == 1) sync.saveInstallation() else FlowCollectCoroutine(sync, 0).invoke(scope)
    }
}

/**
 * Hands the advertising id to the installation save (none when ad tracking is limited or the id
 * can't be read: the channel closes and the stored one stays).
 */
class AppScopeLaunchBlock(private val sync: OneSignalInstallationSync, private val parent: Any?) : ScopeJob() {
    override suspend fun invoke(scope: CoroutineScope) {
        val gaid = withContext(Dispatchers.IO) {
            runCatching { AdvertisingIdClient.getAdvertisingIdInfo(sync.context!!) }.getOrNull()
                ?.takeUnless { it.isLimitAdTrackingEnabled }?.id
        }
        if (gaid != null) sync.channel.send(gaid) else sync.channel.close()
    }
}

/** A failure's text for the log. */
object ErrorMessageFormatter {
    fun format(error: Throwable): String = error.message ?: error.toString()

    /** The failure as the app's error (an AppError stays as it is). */
    fun toAppError(error: Throwable): fenbenor.me.core.AppError = error.toAppError()
}

fun AppLogger.debug(tag: String, message: String, value: Any?) = debug(tag, "$message $value")

fun AppLogger.error(tag: String, message: String, detail: String) = error(tag, "$message: $detail")
