package unnamed

import androidx.navigation.NavDirections
import fenbenor.me.entities.Cover

/**
 * The older feed navigation graph's actions, which the author's stories screen opens a cover with.
 * This version has no navigation graph (screens open through the navigator), and that graph's
 * show-cover action is not in the tree.
 */
object FeedFragmentDirections {
    @Suppress("UNUSED_PARAMETER")
    fun actionShowCover(cover: Cover, from: ShowFrom): NavDirections =
        throw NotImplementedError("lost: the feed graph's show-cover action")
}
