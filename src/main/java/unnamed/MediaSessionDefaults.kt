package unnamed

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

/** What the audio service's connection shows before anything plays (MediaDefaults), under the player's names. */
object MediaSessionDefaults {
    @JvmField
    val nothingPlaying: MediaMetadataCompat = MediaDefaults.EMPTY_METADATA

    @JvmField
    val emptyPlaybackState: PlaybackStateCompat = MediaDefaults.EMPTY_PLAYBACK_STATE
}
