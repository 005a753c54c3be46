package unnamed

import fenbenor.me.entities.Cover

/**
 * A tap on a cover of the recommendations' shelves: the tab's model opens it (as a cover of the
 * recommendations, at its position in the shelf). [kind] is the merged lambda's case.
 */
class ItemClickAction(private val fragment: RecommendFragment, @Suppress("UNUSED_PARAMETER") kind: Int) : (Cover, Int) -> Unit {
    override fun invoke(cover: Cover, position: Int) {
        fragment.openShelfCover(cover, position)
    }
}
