package unnamed

import android.app.Notification
import android.media.session.MediaSession
import android.support.v4.media.session.MediaSessionCompat

/* The names that the audio service's notification (MediaNotificationHelper) gives to the platform's parts. */

/** The media style of a notification: the session it controls and the buttons of its compact view. */
class MediaNotificationStyle : Notification.MediaStyle() {
    var sessionToken: MediaSessionCompat.Token? = null
        set(value) {
            field = value
            setMediaSession(value?.token as MediaSession.Token?)
        }

    var compactActionIndices: IntArray = IntArray(0)
        set(value) {
            field = value
            setShowActionsInCompactView(*value)
        }
}

/** The notification channel's class check before a channel is made; the platform needs none since API 26. */
object ChannelCompat {
    fun prepare() = Unit
}
