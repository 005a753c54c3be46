package unnamed

import android.os.Looper
import android.view.View
import com.parse.ParseUser
import fenbenor.me.entities.Cover

/**
 * Fills a catalog cover card once the user is known: the reading progress from the user's
 * progress object (a bar at 0 is hidden), the info block, the cover images (the position's
 * placeholder colour while there is no image) and the 18+ badge.
 */
@Suppress("UNUSED_PARAMETER")
class BindCoverAction(
    private val position: Int,
    kind: Int,
    private val binding: CoverBinding,
    private val cover: Cover,
    private val holder: CoverViewHolder,
) : (ParseUser) -> Unit {
    override fun invoke(user: ParseUser) {
        // The session may become ready on a worker thread: the views are then filled on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            binding.cardView.post { invoke(user) }
            return
        }
        val storyProgress = cover.storyId?.let { user.getJSONObject("progress")?.optJSONObject(it) }
        binding.progress.progress = StoryProgressUtils.coverProgressPercent(cover, storyProgress)
        binding.progress.visibility = if (binding.progress.progress != 0) View.VISIBLE else View.GONE
        binding.infoLayout.visibility = View.VISIBLE
        binding.placeholder.background =
            PlaceholderBackgrounds.generateBackground(binding.cardView, holder.placeholderSource, position)
        binding.coverImage.loadImage(cover.coverImage)
        binding.coverImageSecondary.loadImage(cover.coverImage)
        binding.badgeIcon.visibility = if (cover.ageRating == 18) View.VISIBLE else View.GONE
    }
}
