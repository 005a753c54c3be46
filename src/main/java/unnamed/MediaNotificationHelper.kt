/*
 * Builds the media-playback notification for the audio service. The constructor looks up the
 * notification manager and prepares four transport actions and a stop intent, each a media-button
 * PendingIntent. buildNotification then makes sure the channel exists on Android O and later and
 * reads metadata and playback state through a controller for the given session token. It assembles
 * rewind, play or pause, and fast-forward controls in a media style. Each call reuses the same
 * action objects.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.media.session.MediaButtonReceiver

import fenbenor.me.R
import fenbenor.me.features.audio.AudioService

class MediaNotificationHelper(
    val serviceContext: AudioService
) {
    /**
     * Used by buildNotification to look up and create the playback channel.
     */
    val notificationManager: NotificationManager

    val rewindAction: NotificationAction
    val playAction: NotificationAction
    val pauseAction: NotificationAction
    val fastForwardAction: NotificationAction

    /**
     * Delivers ACTION_STOP when the user dismisses the notification.
     */
    val notificationDeleteIntent: PendingIntent

    init {
        val systemService = serviceContext.getSystemService(Context.NOTIFICATION_SERVICE)
        notificationManager = systemService as NotificationManager
        val customAction: PlaybackStateCompat.CustomAction = PlayerActions.customAction

        rewindAction = NotificationAction(
            R.drawable.player_ic_15_backward,
            serviceContext.getString(R.string.notification_rewind),
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                serviceContext,
                PlaybackStateCompat.ACTION_REWIND
            )
        )

        playAction = NotificationAction(
            R.drawable.ic_media_play,
            serviceContext.getString(R.string.notification_play),
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                serviceContext,
                PlaybackStateCompat.ACTION_PLAY
            )
        )

        pauseAction = NotificationAction(
            R.drawable.ic_media_pause,
            serviceContext.getString(R.string.notification_pause),
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                serviceContext, 
                PlaybackStateCompat.ACTION_PAUSE
            )
        )

        fastForwardAction = NotificationAction(
            R.drawable.player_ic_30_forward,
            serviceContext.getString(R.string.notification_fast_forward),
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                serviceContext, 
                PlaybackStateCompat.ACTION_FAST_FORWARD
            )
        )

        notificationDeleteIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(
            serviceContext, 
            PlaybackStateCompat.ACTION_STOP
        )

    }

    fun buildNotification(sessionToken: MediaSessionCompat.Token): Notification {

        val sdkInt = Build.VERSION.SDK_INT
        val context: Context = serviceContext
        // Notification channels exist only from API 26, so older versions skip this block.
        if (sdkInt >= Build.VERSION_CODES.O) {
            val manager = notificationManager
            val existingChannel = manager.getNotificationChannel(NOTIFICATION_CHANNEL_ID)
            // The channel is recreated when it is missing or when its stored name no longer equals
            // the current string resource, for example after the app's language changes.
            if (existingChannel == null ||
                existingChannel.name != context.getString(R.string.notification_channel)) {
                ChannelCompat.prepare()
                val channelName = context.getString(R.string.notification_channel)
                val channel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    channelName,
                    NotificationManager.IMPORTANCE_LOW
                )
                channel.description = ResourceStrings.getString(context, R.string.notification_channel_description)
                // Creating a channel with an id that already exists updates its name and
                // description rather than adding a second channel.
                manager.createNotificationChannel(channel)
            }
        }

        val controller = MediaControllerCompat(context, sessionToken)
        // The session must have metadata and a playback state. If either is null, the dereference
        // fails before anything is built.
        val mediaDescription = controller.metadata.description

        val playbackState = controller.playbackState

        val manufacturer = Build.MANUFACTURER

        val builder = NotificationBuilder(context, NOTIFICATION_CHANNEL_ID)

        if (sdkInt >= Build.VERSION_CODES.S) {
            builder.serviceBehavior = 1
        }

        val actions = builder.actions
        // Rewind is added first, and the compact-view indices below depend on this order.
        actions.add(rewindAction)

        // Buffering counts as playing, so pause is offered while media is still loading.
        if (playbackState.state != PlaybackStateCompat.STATE_BUFFERING &&
            playbackState.state != PlaybackStateCompat.STATE_PLAYING) {
            // not playing: offer play when the session supports it
            if (playbackState.actions and PlaybackStateCompat.ACTION_PLAY != 0L
                || (playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L && playbackState.state == PlaybackStateCompat.STATE_PAUSED)) {
                // For example, a paused session that supports only ACTION_PLAY_PAUSE still shows
                // play. A stopped session with only that flag shows neither play nor pause,
                // leaving two actions.
                actions.add(playAction)
            }
        } else {
            actions.add(pauseAction)
        }
        // Fast-forward is last: index 2 when play or pause was added, index 1 when neither was.
        actions.add(fastForwardAction)

        val style = MediaNotificationStyle()
        style.sessionToken = sessionToken
        // With three actions, the compact view shows rewind, play or pause, and fast-forward, in
        // that order.
        style.compactActionIndices = intArrayOf(0, 1, 2)

        // Tapping the notification launches the session's activity.
        builder.contentIntent = controller.sessionActivity
        // Text and title come from the metadata description and pass through limitLength before
        // they are set.
        builder.contentText = NotificationBuilder.limitLength(mediaDescription.subtitle)
        builder.contentTitle = NotificationBuilder.limitLength(mediaDescription.title)
        val notification = builder.notification
        notification.deleteIntent = notificationDeleteIntent
        builder.setLargeIcon(mediaDescription.iconBitmap)

        // Notifications rebuilt after each state change under this flag do not alert again after
        // the first one.
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true)
        notification.icon = R.drawable.ic_stat_onesignal_default

        builder.setStyle(style)

        builder.visibility = 1

        return builder.build()
    }

    companion object {

        /**
         * One id shared by the channel lookup, the channel that is created and the builder, so all
         * three must stay the same.
         */
        private const val NOTIFICATION_CHANNEL_ID = "fenbenor.me.audio.NOW_PLAYING"

    }

}
