package unnamed

import fenbenor.me.entities.Cover

/** Told of taps on a catalog cover card (CoverViewHolder): on the cover, or on its menu button; with the card's position. */
interface CoverActionHandler {
    fun onCoverClick(cover: Cover, position: Int)

    fun onMenuButtonClick(cover: Cover, position: Int)
}
