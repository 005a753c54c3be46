package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView

/*
 * The rows of a story's cover list (StoryCoverAdapter): the header, the episodes and the copyright
 * footer, with the views of their layouts.
 */

/** The kinds of row, in list order; the ordinal is the row's view type. */
enum class CoverItemType { Header, Episode, Footer }

/** How an episode is listened to, as the listen buttons start it. */
typealias TrailerMode = PlaybackMode

typealias Log2 = LogHolder.Log2

/** Told of a tap on an episode row: its index in the episode list and the cover state it was shown in. */
interface EpisodeListener {
    fun onEpisodeClicked(position: Int, episodesState: CoverViewModelStateData)
}

/** The views of item_copyright: the text is the row itself. */
class CopyrightItemBinding(val root: TextView, val copyrightText: TextView, @Suppress("UNUSED_PARAMETER") variant: Int)

class CopyrightViewHolder(val binding: CopyrightItemBinding) : RecyclerView.ViewHolder(binding.root)

/** The views of item_episode; [container] is the row, recoloured for the highlighted episode. */
class EpisodeItemBinding(
    val root: ConstraintLayout,
    val episodeCover: ShapeableImageView,
    val episodeTitle: TextView,
    val episodeDuration: TextView,
    val episodeSubtitle: TextView,
    val infoWhen: TextView,
    val container: ConstraintLayout,
    val episodeLock: ImageView,
    val tagFree: TextView,
    val tagPrice: TextView,
    val divider: View,
)

class EpisodeViewHolder(
    val binding: EpisodeItemBinding,
    val listener: EpisodeListener,
    val dialogManager: StoryRouter,
) : RecyclerView.ViewHolder(binding.root)

/** Whether an episode row may be opened: free, on air at a price, or locked. */
sealed class EpisodeAvailability

object AvailableStatus : EpisodeAvailability()

/** Out early for a price; [duration] holds the price's label. */
class OnAirStatus(val duration: String) : EpisodeAvailability()

object LockedStatus : EpisodeAvailability()

/** One episode row as the cover's state gives it; [context] is the url of the episode's cover. */
data class EpisodeData(
    val title: String?,
    val subtitle: String?,
    val duration: String?,
    val status: EpisodeAvailability,
    val statusText: String?,
    val context: String?,
    val isHighlighted: Boolean,
)
