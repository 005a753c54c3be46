package unnamed

import fenbenor.me.R

/** The main activity's containers besides the main and bottom ones: the extra container over the whole screen (the player's view). */
object FragmentContainers {
    @JvmField val extraContainer: Int = R.id.player_drag_view
}
