/*
 * Keeps the audio service's foreground status, its notification and its audio-noisy receiver in
 * step with the media controller's playback state. Both controller callbacks lead into
 * updateForegroundState, which does nothing until metadata exists and builds a notification for
 * every state except STATE_NONE. It then enters the foreground for buffering and playing, and
 * leaves it for every other state. The service's isStarted flag and the receiver's isRegistered
 * flag are the shared state that stops start, registration and their reversals from running twice.
 */
package unnamed

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import fenbenor.me.features.audio.AudioService

/** Manages foreground notification presence based on playback state pushed by the controller. */
class PlaybackStateCallback(
    val service: AudioService,
) : MediaControllerCompat.Callback() {
    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        // Metadata changes carry no state of their own, so the controller's current playback state
        // is re-applied; nothing happens while that state is null.
        service.mediaController.playbackState?.let { updateForegroundState(it) }
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        state?.let { updateForegroundState(it) }
    }

    fun updateForegroundState(playbackState: PlaybackStateCompat) {
        val state = playbackState.state
        val controller = service.mediaController
        // Without metadata no notification is built and no foreground or receiver change is made.
        if (controller.metadata == null) return

        val builtNotification =
            if (state != PlaybackStateCompat.STATE_NONE) {
                service.notificationBuilder.buildNotification(service.mediaSession.sessionToken)
            } else {
                null
            }

        when (state) {
            PlaybackStateCompat.STATE_BUFFERING,
            PlaybackStateCompat.STATE_PLAYING,
            -> {
                val noisyReceiver = service.becomingNoisyReceiver
                // The isRegistered flag keeps repeated playing or buffering updates from
                // registering the receiver more than once.
                if (!noisyReceiver.isRegistered) {
                    noisyReceiver.context.registerReceiver(noisyReceiver, noisyReceiver.intentFilter)
                    noisyReceiver.isRegistered = true
                }

                if (!service.isStarted) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        try {
                            startForegroundNotification(service, builtNotification)
                        } catch (e: ForegroundServiceStartNotAllowedException) {
                            Logger2.logException(
                                service.logTag,
                                "AudioService got ForegroundServiceStartNotAllowedException",
                                e,
                            )
                            // The flag is set even though starting failed, so the next playing
                            // update takes the notification-update branch instead of retrying the
                            // start.
                            service.isStarted = true
                        }
                    } else {
                        startForegroundNotification(service, builtNotification)
                    }
                } else {
                    if (builtNotification != null) {
                        // The same notification id as startForeground, so the foreground
                        // notification is replaced in place.
                        service.notificationManager.show(builtNotification, 45881)
                    }
                }
            }
            else -> {
                val noisyReceiver = service.becomingNoisyReceiver
                if (noisyReceiver.isRegistered) {
                    noisyReceiver.context.unregisterReceiver(noisyReceiver)
                    noisyReceiver.isRegistered = false
                }
                if (service.isStarted) {
                    // Passing false leaves the notification up while the service leaves the
                    // foreground; for example, on PAUSED the rebuilt notification is then shown
                    // again.
                    service.stopForeground(false)
                    service.isStarted = false
                    if (state == PlaybackStateCompat.STATE_NONE || state == PlaybackStateCompat.STATE_STOPPED) {
                        service.stopSelf()
                    }
                    if (builtNotification != null) {
                        service.notificationManager.show(builtNotification, 45881)
                    } else {
                        // Reached for STATE_NONE, where no notification was built, so the
                        // notification is removed.
                        service.stopForeground(true)
                    }
                }
                if (state == PlaybackStateCompat.STATE_NONE || state == PlaybackStateCompat.STATE_STOPPED) {
                    // Runs even when the service was not started, so a leftover notification is
                    // removed on none or stopped.
                    service.stopForeground(true)
                }
            }
        }
    }

    companion object {
        /**
         * Starts the service and moves it to the foreground.
         * On API 29+ with a notification the media playback type is declared explicitly.
         */
        @JvmStatic
        fun startForegroundNotification(
            service: AudioService,
            notification: Notification?,
        ) {
            ContextCompat.startForegroundService(
                service.applicationContext,
                Intent(service.applicationContext, AudioService::class.java),
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && notification != null) {
                service.startForeground(
                    45881,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK,
                )
            } else {
                service.startForeground(45881, notification)
            }
            // Set only after both calls return, so an exception from either leaves isStarted
            // false.
            service.isStarted = true
        }
    }
}
