/*
 * Wraps an end-of-episode view that is already inflated. bind looks up each child by id once and
 * keeps it as a field, so the screen reaches the price block, the free block, the rating bar and
 * count, the badge and the action button directly. The view passed in must be the layout's
 * LinearLayout root.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import fenbenor.me.R

/** The views of end_of_episode that the end-of-episode screen (EndOfEpisodeFragment) binds. */
class EndOfEpisodeBinding(
    private val rootView: LinearLayout,
    @JvmField val priceLayout: LinearLayout,
    @JvmField val priceStoryTitle: TextView,
    @JvmField val priceEpisodeTitle: TextView,
    @JvmField val releaseTimeText: TextView,
    @JvmField val buyPriceText: TextView,
    @JvmField val freeLayout: LinearLayout,
    @JvmField val freeStoryTitle: TextView,
    @JvmField val freeEpisodeTitle: TextView,
    @JvmField val ratingBar: SimpleRatingBar,
    @JvmField val ratingCountText: TextView,
    @JvmField val badgeImage: ImageView,
    @JvmField val actionButton: Button,
) : ViewBinding {
    /**
     * Returns the same view object that was passed to bind.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The cast throws ClassCastException when the view is not a LinearLayout. Each !! throws
         * NullPointerException when an id is absent, so a mismatched layout fails at bind time and
         * not when a field is first used.
         */
        @JvmStatic
        fun bind(view: View): EndOfEpisodeBinding = EndOfEpisodeBinding(
            view as LinearLayout,
            view.findViewById(R.id.price_layout)!!,
            view.findViewById(R.id.price_story_title)!!,
            view.findViewById(R.id.price_episode_title)!!,
            view.findViewById(R.id.release_time_text)!!,
            view.findViewById(R.id.buy_price_text)!!,
            view.findViewById(R.id.free_layout)!!,
            view.findViewById(R.id.free_story_title)!!,
            view.findViewById(R.id.free_episode_title)!!,
            view.findViewById(R.id.rating_bar)!!,
            view.findViewById(R.id.rating_count_text)!!,
            view.findViewById(R.id.badge_image)!!,
            view.findViewById(R.id.action_button)!!,
        )
    }
}
