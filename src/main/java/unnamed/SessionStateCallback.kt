package unnamed

import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.MediaControllerCompat
import androidx.core.content.ContextCompat
import fenbenor.me.features.audio.AudioService

/**
 * Keeps the audio service in the foreground with its notification while it plays (or loads),
 * listens for the headphones being unplugged meanwhile, leaves the foreground but keeps the
 * notification on pause, and removes it when playback stops.
 */
class SessionStateCallback(val service: AudioService) : MediaControllerCompat.Callback() {
    private var receiverRegistered = false

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        val playbackState = state ?: return
        when (playbackState.state) {
            PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING -> {
                registerHeadsetReceiver()
                val notification = service.mediaSessionBridge.notification()
                if (!service.isForeground) {
                    ContextCompat.startForegroundService(service, Intent(service, AudioService::class.java))
                    service.startForeground(NOTIFICATION_ID, notification)
                    service.isForeground = true
                } else {
                    service.showNotification(notification)
                }
                service.isNotificationShown = true
            }
            PlaybackStateCompat.STATE_PAUSED -> {
                unregisterHeadsetReceiver()
                if (service.isForeground) {
                    service.stopForeground(false)
                    service.isForeground = false
                }
                if (service.isNotificationShown) {
                    service.showNotification(service.mediaSessionBridge.notification())
                }
            }
            PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.STATE_ERROR -> {
                unregisterHeadsetReceiver()
                service.stopForeground(true)
                service.isForeground = false
                service.isNotificationShown = false
                service.notificationManager.cancel(NOTIFICATION_ID)
            }
        }
    }

    private fun registerHeadsetReceiver() {
        if (!receiverRegistered) {
            service.registerReceiver(service.headsetReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
            receiverRegistered = true
        }
    }

    private fun unregisterHeadsetReceiver() {
        if (receiverRegistered) {
            service.unregisterReceiver(service.headsetReceiver)
            receiverRegistered = false
        }
    }

    companion object {
        /** The id AudioService.showNotification posts under. */
        const val NOTIFICATION_ID = 45881
    }
}
