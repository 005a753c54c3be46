package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

/* The views of fragment_episode_description that EpisodeDescriptionFragment binds. */

/** The episode's description block (layout_episode_description). */
class EpisodeDescriptionLayoutBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): EpisodeDescriptionLayoutBinding = EpisodeDescriptionLayoutBinding(view)
    }
}

/** The listen-now button: its binding in the screen's binding, its layout in the button's own. */
val PlaybackControlsBinding.listenNowButton: Any? get() = extraRoot

/** The screen's roll-up indicator, third view of the seven-argument binding. */
val PlaybackControlsBinding.rollupIndicator: Any? get() = imagePause
