package unnamed

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * The audio trailer's player and the story it was loaded for. TrailerPlayer loads and plays,
 * TrailerStateMapper reads the state, App releases it when the app goes to the background.
 */
class PlayerStore(val context: Context) {
    var currentStory: Story? = null
    val audioPlayer = TrailerAudioPlayer(context)

    /** The player as TrailerStateMapper reads it. */
    val player: PlayerStore get() = this

    fun play() = audioPlayer.play()

    fun release() {
        audioPlayer.release()
        currentStory = null
    }

    fun getState(): MediaState = when (audioPlayer.state) {
        PlaybackState2.INITIAL -> MediaState.INITIAL
        PlaybackState2.PREPARING -> MediaState.BUFFERING
        PlaybackState2.PLAYING -> MediaState.PLAYING
        PlaybackState2.PAUSED -> MediaState.PAUSED
        PlaybackState2.PREPARED -> MediaState.PREPARED
        PlaybackState2.COMPLETED -> MediaState.COMPLETED
    }
}

/**
 * A media3 ExoPlayer for one audio url at a time. A state listener hears the states until the
 * source settles (any state but PREPARING), then it is dropped; a failed load settles as INITIAL.
 */
class TrailerAudioPlayer(private val context: Context) {
    var state = PlaybackState2.INITIAL
        private set
    private var exoPlayer: ExoPlayer? = null
    private val stateListeners = ArrayList<(PlaybackState2) -> Unit>()

    fun addStateListener(listener: (PlaybackState2) -> Unit) {
        stateListeners += listener
    }

    private fun updateState(newState: PlaybackState2) {
        state = newState
        if (newState == PlaybackState2.PREPARING) return
        val settled = ArrayList(stateListeners)
        stateListeners.clear()
        settled.forEach { it(newState) }
    }

    /** Releases any earlier player, then prepares [url]; the state goes PREPARING, then PREPARED. */
    fun setSource(url: String) {
        release()
        val player = ExoPlayer.Builder(context).build()
        exoPlayer = player
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> if (state == PlaybackState2.PREPARING) updateState(PlaybackState2.PREPARED)
                    Player.STATE_ENDED -> {
                        player.playWhenReady = false
                        player.seekTo(0)
                        updateState(PlaybackState2.COMPLETED)
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) updateState(PlaybackState2.PLAYING)
                else if (state == PlaybackState2.PLAYING) updateState(PlaybackState2.PAUSED)
            }

            override fun onPlayerError(error: PlaybackException) {
                release()
            }
        })
        player.setMediaItem(MediaItem.fromUri(url))
        updateState(PlaybackState2.PREPARING)
        player.prepare()
    }

    fun play() {
        exoPlayer?.play()
    }

    fun pause() {
        exoPlayer?.pause()
    }

    /** Moves the playing position by [deltaMs] (back when negative), kept within the track. */
    fun seekBy(deltaMs: Long) {
        val player = exoPlayer ?: return
        val duration = player.duration.takeIf { it > 0 } ?: Long.MAX_VALUE
        player.seekTo((player.currentPosition + deltaMs).coerceIn(0L, duration))
    }

    fun release() {
        val player = exoPlayer ?: return
        exoPlayer = null
        player.release()
        updateState(PlaybackState2.INITIAL)
    }
}
