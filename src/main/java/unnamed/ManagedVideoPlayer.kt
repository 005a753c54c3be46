package unnamed

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import fenbenor.me.features.video.entities.VideoPlayer

/**
 * One video player that VideoPlayerFactory keeps per story episode or trailer: a media3 ExoPlayer
 * on the video's url, starting where the start parameters say. The callbacks and observer are kept
 * as the factory hands them in.
 */
class ManagedVideoPlayer(
    context: Context,
    val url: String,
    val startParameters: VideoPlayer.StartParameters?,
    val title: String?,
    val author: String?,
    val onFirst: () -> Any?,
    val onSecond: () -> Any?,
    val onResult: (Any?) -> Any?,
    val observer: Any?,
) {
    val exoPlayer: ExoPlayer = ExoPlayer.Builder(context).build()

    /** What is playing: an EpisodeSource (story and episode) or a TrailerSource. */
    var source: Any? = null
        private set

    /** Starts and pauses playback. */
    val controller = Controller()

    inner class Controller {
        fun setPlaying(playing: Boolean) {
            exoPlayer.playWhenReady = playing
        }
    }

    init {
        val metadata = MediaMetadata.Builder().setTitle(title).setArtist(author).build()
        exoPlayer.setMediaItem(MediaItem.Builder().setUri(url).setMediaMetadata(metadata).build(),
            startParameters?.positionMillis ?: 0L)
        exoPlayer.playWhenReady = startParameters?.autoPlay ?: false
        exoPlayer.prepare()
    }

    fun setSource(source: Any?) {
        this.source = source
    }

    /** Shows this player's video in [view]. */
    fun attach(view: PlayerView) {
        view.player = exoPlayer
    }

    /** Whether playback starts (or goes on) once the player is ready. */
    fun setAutoPlay(autoPlay: Boolean) = controller.setPlaying(autoPlay)

    fun playbackEnabled(enabled: Boolean) = controller.setPlaying(enabled)

    fun release() {
        exoPlayer.release()
    }
}
