package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import fenbenor.me.R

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
) {
    companion object {
        /** The views of a new catalog card (item_catalog) for [parent]. */
        fun inflate(parent: ViewGroup): CoverBinding {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_catalog, parent, false)
            fun <T : View> find(id: Int): T = view.findViewById<T>(id)!!
            return CoverBinding(
                view, find<View>(R.id.cover_card), find<View>(R.id.menu_button), find<TextView>(R.id.release_date_text),
                find<View>(R.id.release_divider), find<TextView>(R.id.badge_text), find<ImageView>(R.id.badge_icon),
                find<ProgressBar>(R.id.progress), find<View>(R.id.info_layout), find<ImageView>(R.id.cover_image),
                find<ImageView>(R.id.cover_image_secondary), find<View>(R.id.placeholder),
            )
        }
    }
}
