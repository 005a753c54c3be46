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
}

class PlayAction(val activity: Activity) : PlayerActions()

/** [fraction] of the episode's duration, 0..1. */
class SeekAction(val fraction: Float) : PlayerActions()
