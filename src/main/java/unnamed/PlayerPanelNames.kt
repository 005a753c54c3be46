package unnamed

/*
 * The audio player's sliding panel (SlidingUpPlayerController) under the names that the cover's
 * model and the player's screens give it.
 */

/** Whether the player panel is hidden, collapsed to its bar or expanded. */
typealias PanelState = SheetState

/** The player panel of the shown activity, once the activity has set it up. */
val Router.playerPanel: SlidingUpPlayerController? get() = playerController

fun SlidingUpPlayerController.setPanelState(state: SheetState) = changeState(state)
