package unnamed

import android.view.View
import android.widget.Space
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Where the player's bottom sheet stands: away, the mini player, or open over the screen. */
enum class SheetState { Hidden, Collapsed, Expanded }

/**
 * Drives the audio player's sliding sheet (the activity's player view with its bottom sheet
 * behaviour) and keeps [space], the blank space under the screens, as tall as the mini player while
 * the sheet shows, so that no screen content hides behind it. [onExpandedChanged] gets the open
 * fraction (0 collapsed, 1 expanded) as the sheet moves, [onStateChanged] the old and new state, and
 * [panelState]'s listeners each new state.
 */
class SlidingUpPlayerController(val behavior: BottomSheetBehavior<View>, val space: Space) {
    var state: SheetState = stateOf(behavior.state)
    var onExpandedChanged: ((Float) -> Unit)? = null
    var onStateChanged: ((SheetState, SheetState) -> Unit)? = null
    val panelState = PanelStateListeners()

    init {
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging and settling are passing states; only resting states are reported.
                if (newState != BottomSheetBehavior.STATE_COLLAPSED && newState != BottomSheetBehavior.STATE_EXPANDED &&
                    newState != BottomSheetBehavior.STATE_HIDDEN
                ) {
                    return
                }
                val old = state
                val new = stateOf(newState)
                state = new
                updateSpace()
                if (old != new) {
                    onStateChanged?.invoke(old, new)
                    panelState.notify(new)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Below the collapsed height the offset turns negative; it counts as collapsed.
                onExpandedChanged?.invoke(slideOffset.coerceIn(0f, 1f))
            }
        })
        updateSpace()
    }

    fun changeState(newState: SheetState) {
        val target = when (newState) {
            SheetState.Hidden -> BottomSheetBehavior.STATE_HIDDEN
            SheetState.Collapsed -> BottomSheetBehavior.STATE_COLLAPSED
            SheetState.Expanded -> BottomSheetBehavior.STATE_EXPANDED
        }
        behavior.state = target
        // Before the sheet's first layout the behaviour takes the state at once and tells its
        // callback nothing.
        if (behavior.state == target && state != newState) {
            val old = state
            state = newState
            updateSpace()
            onStateChanged?.invoke(old, newState)
            panelState.notify(newState)
        }
    }

    fun updateSpace() {
        val params = space.layoutParams ?: return
        params.height = if (state == SheetState.Hidden) 0 else behavior.peekHeight
        space.layoutParams = params
    }

    /** The listeners told of each new resting state of the sheet. */
    class PanelStateListeners {
        val listeners = ArrayList<(SheetState) -> Unit>()

        fun addListener(listener: (SheetState) -> Unit) {
            listeners.add(listener)
        }

        fun removeListener(listener: (SheetState) -> Unit) {
            listeners.remove(listener)
        }

        fun notify(state: SheetState) {
            for (listener in ArrayList(listeners)) {
                listener(state)
            }
        }
    }

    companion object {
        fun stateOf(behaviorState: Int): SheetState = when (behaviorState) {
            BottomSheetBehavior.STATE_EXPANDED -> SheetState.Expanded
            BottomSheetBehavior.STATE_HIDDEN -> SheetState.Hidden
            else -> SheetState.Collapsed
        }
    }
}
