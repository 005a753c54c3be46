package unnamed

import fenbenor.me.features.audio.AudioService

/* What PlaybackStateCallback asks of the audio service under its names. */

/** The notification's builder, made once with the session's bridge. */
val AudioService.notificationBuilder: MediaNotificationHelper get() = mediaSessionBridge.notificationBuilder

/** The receiver of the headphones' unplugging, which pauses playback. */
val AudioService.becomingNoisyReceiver: HeadsetReceiver get() = headsetReceiver

/** Whether the service stands in the foreground with its notification. */
var AudioService.isStarted: Boolean
    get() = isForeground
    set(value) {
        isForeground = value
    }

/** Posts [notification] under [id], replacing the one shown under it. */
fun androidx.core.app.NotificationManagerCompat.show(notification: android.app.Notification, id: Int) = notify(id, notification)
