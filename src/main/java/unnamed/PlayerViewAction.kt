package unnamed

import androidx.media3.ui.PlayerView

/** The player view's step of [kind] (8: the view takes touches again after an episode's switch). */
class PlayerViewAction(@JvmField val playerView: PlayerView, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        playerView.isEnabled = true
    }
}
