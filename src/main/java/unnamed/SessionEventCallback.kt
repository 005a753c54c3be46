package unnamed

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import fenbenor.me.features.audio.AudioService

/** Redraws the audio service's notification, while it is shown, when the playing item's metadata changes. */
class SessionEventCallback(val service: AudioService) : MediaControllerCompat.Callback() {
    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        if (metadata != null && service.isNotificationShown) {
            service.showNotification(service.mediaSessionBridge.notification())
        }
    }
}
