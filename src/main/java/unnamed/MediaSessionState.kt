package unnamed

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

/** What the audio service's session shows and plays, as the playback badge reads it. */
object MediaSessionState {
    @JvmField val EMPTY_METADATA: MediaMetadataCompat = MediaDefaults.EMPTY_METADATA
    @JvmField val EMPTY_PLAYBACK_STATE: PlaybackStateCompat = MediaDefaults.EMPTY_PLAYBACK_STATE

    /** The item playing now: the session's media id is "storyId:episode:mode" (SessionCallback.onPlayFromMediaId). */
    @JvmStatic
    fun currentItem(session: MediaConnection): NowPlayingItem? {
        val metadata = session.metadata.value ?: return null
        val parts = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.split(':') ?: return null
        return NowPlayingItem(parts[0], parts.getOrNull(1)?.toIntOrNull() ?: 0)
    }
}

/** The story (mediaId) and episode number that the audio service plays. */
data class NowPlayingItem(val mediaId: String, val number: Int)
