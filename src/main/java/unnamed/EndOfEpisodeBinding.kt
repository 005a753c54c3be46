package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.iarcuschin.simpleratingbar.SimpleRatingBar

/** The views of the end-of-episode screen (end_of_episode.xml) that EndEpisodeViewModel binds by id. */
class EndOfEpisodeBinding(
    val endOfEpisodeFragment: LinearLayout,
    val continueReadEpisodeText: TextView,
    val endOfEpisodeDivider: View,
    val endOfEpisodeRateStory: TextView,
    val ratingBar: SimpleRatingBar,
    val shareButton: FloatingActionButton,
    val goToNextEpisodeFirst: ConstraintLayout,
    val goToNextEpisodeSecond: ConstraintLayout,
    val ticketFirst: ImageView,
    val ticketSecond: ImageView,
    val nextAuthorFirst: TextView,
    val nextAuthorSecond: TextView,
    val continueReadLayout: ConstraintLayout,
    val nextStoryTitleFirst: TextView,
    val nextStoryTitleSecond: TextView,
    val nextCoverFirst: ImageView,
    val nextCoverSecond: ImageView,
)
