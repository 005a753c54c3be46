/*
 * Holds the views of one story result in search (cover, title and fallback title, author,
 * metadata, episode count, three badges in a row) so a holder fills them without lookups.
 */
package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of item_search (a story result). */
class StoryItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val fallbackTitle: TextView,
    @JvmField val firstBadge: ImageView,
    @JvmField val thirdBadge: ImageView,
    @JvmField val author: TextView,
    @JvmField val badges: LinearLayout,
    @JvmField val secondBadge: ImageView,
    @JvmField val cover: ImageView,
    @JvmField val episodeCount: TextView,
    @JvmField val metadata: TextView,
    @JvmField val title: TextView,
) : ViewBinding {
    /**
     * Returns the same root that StoryHolder passes to RecyclerView.ViewHolder as its item view.
     */
    override fun getRoot(): ConstraintLayout = root
}
