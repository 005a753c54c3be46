package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of a series card (item_series_video): its root, the media container and the player view. */
class SeriesVideoBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val mediaContainer: FrameLayout,
    @JvmField val playerView: View,
)
