package unnamed

import android.app.Activity

/**
 * What the compact player asks PlaybackViewModel to do (MediaActionJob runs it): stop, open the
 * cover, pause, play (with the activity, whose media keys then change the music volume), seek to
 * a fraction of the episode, forward 30 s, rewind 15 s, share.
 */
sealed class PlayerActions {
    object stop : PlayerActions()

    object openCover : PlayerActions()

    object pause : PlayerActions()

    object forward30 : PlayerActions()

    object rewind15 : PlayerActions()

    object share : PlayerActions()

    companion object {
        /** The session's custom rewind action (REWIND_15), which the notification offers beside its buttons. */
        @JvmStatic
        val customAction: android.support.v4.media.session.PlaybackStateCompat.CustomAction =
            android.support.v4.media.session.PlaybackStateCompat.CustomAction.Builder(
                "REWIND_15", "-15", fenbenor.me.R.drawable.player_ic_15_backward
            ).build()
    }
}

class PlayAction(val activity: Activity) : PlayerActions()

/** [fraction] of the episode's duration, 0..1. */
class SeekAction(val fraction: Float) : PlayerActions()
