package unnamed

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/** Another version's video player factory, as DispatchingFunctionReference's case 1 names it; nothing implements it. */
interface PlayerFactory {
    fun create(id: String?, uri: String?, title: String?, key: String, extra: Any?): Player

    interface Player {
        val exoPlayer: ExoPlayer

        fun setPlaying(playing: Boolean)

        fun attach(view: PlayerView)
    }
}
