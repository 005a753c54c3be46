/*
 * Holds one best-story search item's views as fields, so code sets the cover, title, author,
 * metadata and three badge images directly instead of looking each view up.
 */
package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/** The views of item_search_best_story (the best match when it is a story). */
class ChatBinding(
    @JvmField val card: MaterialCardView,
    @JvmField val fallbackTitle: TextView,
    @JvmField val firstBadge: ImageView,
    @JvmField val thirdBadge: ImageView,
    @JvmField val author: TextView,
    @JvmField val badges: LinearLayout,
    @JvmField val secondBadge: ImageView,
    @JvmField val cover: ImageView,
    @JvmField val metadata: TextView,
    @JvmField val title: TextView,
) : ViewBinding {
    /**
     * The root is the card passed in first, so the card and the root are the same view.
     */
    override fun getRoot(): MaterialCardView = card
}
