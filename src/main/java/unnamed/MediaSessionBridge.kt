package unnamed

import android.app.Notification
import android.support.v4.media.session.MediaSessionCompat
import fenbenor.me.features.audio.AudioService

/**
 * The audio service's media-style notification for its session [token], built by the project's
 * MediaNotificationHelper (made once, with its buttons). [container] is the service's container,
 * read lazily like the service's own.
 */
class MediaSessionBridge(val service: AudioService, val token: MediaSessionCompat.Token, val container: () -> DI) {
    val notificationBuilder by lazy { MediaNotificationHelper(service) }

    /** The notification for the session's current metadata and playback state. */
    fun notification(): Notification = notificationBuilder.buildNotification(token)
}
