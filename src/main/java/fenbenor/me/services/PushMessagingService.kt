/*
 * Handles Firebase Cloud Messaging callbacks. A message with no notification part is only logged.
 * Otherwise the data is stored on the main thread, and an optional image is downloaded with a
 * five-second limit. The notification is then shown and an opened event is tracked. New tokens go
 * to the installation sync on its own coroutine scope. Dependencies come lazily from the
 * application's DI container.
 */
package fenbenor.me.services

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.DIAware
import org.kodein.di.instance
import unnamed.AbTestAnalytics
import unnamed.AndroidHelpers
import unnamed.ImageDownloadTask
import unnamed.Logger
import unnamed.PushData
import unnamed.PushOpenedEvent
import fenbenor.me.features.localPushes.LocalPushes
import unnamed.InstallationSyncUseCase

class PushMessagingService : FirebaseMessagingService(), DIAware {
    private companion object {
        /**
         * The companion object holds this pool, so every service instance shares it; a cached pool
         * creates threads as needed.
         */
        private val imageExecutor = Executors.newCachedThreadPool()
    }

    /**
     * This is lazy because applicationContext is only usable after the service is attached.
     */
    override val di by lazy { (applicationContext as DIAware).di }
    private val installationSync: InstallationSyncUseCase by instance()
    private val localPushes: LocalPushes by instance()

    override fun onMessageReceived(message: RemoteMessage) {
        val notification = message.notification ?: return Logger.log(
            "PushMessagingService",
            "data-only message ignored: ${message.data.keys}"
        )
        val data = message.data
        // Firebase calls onMessageReceived off the main thread, so the store is posted to the main
        // looper.
        Handler(Looper.getMainLooper()).post { PushData.store("foreground", data, null) }
        val image = (notification.imageUrl?.toString() ?: data["imageUrl"])?.let {
            try {
                // This blocks for up to 5 seconds; a timeout or a download error is logged and
                // leaves image null, so the notification shows without it.
                imageExecutor.submit(ImageDownloadTask(it, 11)).get(5, TimeUnit.SECONDS)
            } catch (e: Exception) {
                Logger.log("PushMessagingService", "push image not loaded: $e"); null
            }
        }
        // The ID comes from the hash of message_id, so a repeated message_id replaces its
        // notification; without one, uptime milliseconds truncated to Int are used.
        AndroidHelpers.showNotificationWithExtras(
            this, "push", data["message_id"]?.hashCode() ?: SystemClock.uptimeMillis().toInt(),
            notification.title, notification.body, data, image
        )
        AbTestAnalytics.launchTrack(
            PushOpenedEvent(notification.title, notification.body, JSONObject(data as Map<*, *>))
        )
    }

    override fun onNewToken(token: String) {
        installationSync.scope.launch { installationSync.onPushToken(token) }
    }
}
