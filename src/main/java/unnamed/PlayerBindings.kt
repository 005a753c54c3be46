package unnamed

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import fenbenor.me.R

/*
 * The view bindings of the player screen (PlayerFragment): fragment_player and the layouts it
 * includes, with the views that the fragment uses.
 */

/** The blur of the player's artwork, as the player screen looks it up. */
typealias BlurAction = core.actions.image.BlurAction

class PlayerFragmentBinding(
    @JvmField val root: NestedScrollView,
    @JvmField val layoutEpisodeDescription: LayoutEpisodeDescriptionBinding,
    @JvmField val layoutPlayerTop: LayoutPlayerTopBinding,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val titleStoryText: TextView,
    @JvmField val titleText: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}

class LayoutPlayerTopBinding(
    @JvmField val root: MotionLayout,
    @JvmField val blurredImage: ImageView,
    @JvmField val button1Mini: ImageButton,
    @JvmField val button2Mini: ImageButton,
    @JvmField val descriptionMini: TextView,
    @JvmField val mediaImage: ImageFilterView,
    @JvmField val miniProgress: ProgressBar,
    @JvmField val playerControls: LayoutPlayerControlsBinding,
    @JvmField val playerMotionLayout: MotionLayout,
    @JvmField val rollupIndicator: ImageView,
    @JvmField val scrollToDescriptionIndicator: ImageView,
) : ViewBinding {
    override fun getRoot(): View = root
}

class LayoutPlayerControlsBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val audioProgress: ProgressBar,
    @JvmField val audioProgressSeekBar: SeekBar,
    @JvmField val backward: ImageButton,
    @JvmField val buttonShare: ImageButton,
    @JvmField val buttonToCover: ImageButton,
    @JvmField val episodeTitle: TextView,
    @JvmField val forward: ImageButton,
    @JvmField val playPause: ImageButton,
    @JvmField val progressBar: ProgressBar,
    @JvmField val timeLeft: TextView,
    @JvmField val timeRight: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}

class LayoutEpisodeDescriptionBinding(
    @JvmField val root: View,
    @JvmField val descriptionText: TextView,
    @JvmField val statsComments: TextView,
    @JvmField val statsLikes: TextView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /** Binds the episode description's views inside [view]; a missing one fails with its id. */
        @JvmStatic
        fun bind(view: View): LayoutEpisodeDescriptionBinding {
            fun text(id: Int): TextView = ViewBindings.findChildViewById<TextView>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return LayoutEpisodeDescriptionBinding(
                view, text(R.id.description_text), text(R.id.stats_comments), text(R.id.stats_likes)
            )
        }
    }
}

/** Shows [text] in this view, which is visible only when the text is neither null nor empty. */
fun TextView.setTextAndVisibleIfNotNullOrEmpty(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
