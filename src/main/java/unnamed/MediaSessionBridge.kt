package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver
import fenbenor.me.R
import fenbenor.me.features.audio.AudioService

/**
 * The audio service's media-style notification for its session [token]: the playing episode's
 * title, subtitle and artwork, and rewind, play or pause, and forward buttons (media button
 * intents); dismissing it stops playback. [container] is the service's container, read lazily
 * like the service's own.
 */
class MediaSessionBridge(val service: AudioService, val token: MediaSessionCompat.Token, val container: () -> DI) {
    private val controller by lazy { MediaControllerCompat(service, token) }

    /** The notification for the session's current metadata and playback state. */
    fun notification(): Notification {
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            val channel = NotificationChannel(CHANNEL_ID, service.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_LOW)
            channel.description = service.getString(R.string.notification_channel_description)
            manager.createNotificationChannel(channel)
        }
        val description = controller.metadata?.description
        val state = controller.playbackState?.state
        // Buffering counts as playing, so pause is offered while loading.
        val playing = state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING
        val builder = NotificationCompat.Builder(service, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
            .setContentTitle(description?.title)
            .setContentText(description?.subtitle)
            .setLargeIcon(description?.iconBitmap)
            .setContentIntent(controller.sessionActivity)
            .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_STOP))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .addAction(
                R.drawable.player_ic_15_backward, service.getString(R.string.notification_rewind),
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_REWIND)
            )
        if (playing) {
            builder.addAction(
                R.drawable.ic_media_pause, service.getString(R.string.notification_pause),
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_PAUSE)
            )
        } else {
            builder.addAction(
                R.drawable.ic_media_play, service.getString(R.string.notification_play),
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_PLAY)
            )
        }
        builder.addAction(
            R.drawable.player_ic_30_forward, service.getString(R.string.notification_fast_forward),
            MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_FAST_FORWARD)
        )
        builder.setStyle(
            androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(token)
                .setShowActionsInCompactView(0, 1, 2)
        )
        return builder.build()
    }

    companion object {
        /** MediaNotificationHelper's channel. */
        const val CHANNEL_ID = "fenbenor.me.audio.NOW_PLAYING"
    }
}
