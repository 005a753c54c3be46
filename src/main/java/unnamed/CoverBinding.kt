package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The views of a catalog cover card (CoverViewHolder): the card itself, its clickable cover and
 * menu button, the release date label and its divider, the badge, the reading progress, the info
 * block, the two cover images and the placeholder shown while there is no cover.
 */
class CoverBinding(
    val cardView: View,
    val coverCard: View,
    val menuButton: View,
    val releaseDateText: TextView,
    val releaseDivider: View,
    val badgeText: TextView,
    val badgeIcon: ImageView,
    val progress: ProgressBar,
    val infoLayout: View,
    val coverImage: ImageView,
    val coverImageSecondary: ImageView,
    val placeholder: View,
)
