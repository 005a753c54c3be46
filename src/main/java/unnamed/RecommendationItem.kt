package unnamed

import fenbenor.me.entities.Cover

/** A recommended cover in the search's recommendations row: its place in the row and the row's submission. */
data class RecommendationItem(val cover: Cover, val index: Int, val generationId: Long)
