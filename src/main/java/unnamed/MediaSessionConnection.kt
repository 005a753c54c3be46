package unnamed

import android.support.v4.media.MediaMetadataCompat
import androidx.lifecycle.LiveData

/** The connection to the audio service (MediaConnection) under the name the player's models give it. */
typealias MediaSessionConnection = MediaConnection

/** What the service says now plays: its metadata. */
val MediaConnection.nowPlaying: LiveData<MediaMetadataCompat> get() = metadata

/**
 * The story and episode that the service has loaded, read from the media id of its metadata
 * ("storyId:episodeIndex:mode", as StartPlaybackUseCase asks for it); null while nothing is loaded.
 */
fun MediaConnection.currentEpisode(): PlayingEpisode? {
    val mediaId = metadata.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
    if (mediaId.isNullOrEmpty()) return null
    val parts = mediaId.split(':')
    val index = parts.getOrNull(1)?.toIntOrNull() ?: return null
    return PlayingEpisode(parts[0], index)
}
