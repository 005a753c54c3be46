package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** The player view's step of [kind] (8: the view takes touches again after an episode's switch). */
class PlayerViewAction(@JvmField val playerView: PlayerView, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        playerView.isEnabled = true
    }
}
