package unnamed

import androidx.lifecycle.Lifecycle
import androidx.media3.ui.PlayerView

/** Once the episode's player is ready: the view takes touches again and, while the screen is shown, it plays. */
class PlayerReadyAction(@JvmField val kind: Int, @JvmField val playerView: PlayerView, @JvmField val fragment: VideoSeriesFragment) :
    () -> Unit {
    override fun invoke() {
        playerView.isEnabled = true
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) playerView.player?.play()
    }
}
