package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.evtatia.sdk.gui.widget.pager.CirclePageIndicator

/*
 * Another version's scroll targets, as ScrollListener's kinds read them; nothing in this version makes one.
 */

/** A list screen that follows its fully visible item (kind 5): the item's position, the controller it resets on a new one, and the state it reports. */
abstract class PositionTracker {
    @JvmField var position: Int = -1

    abstract fun getController(): TrackerController

    abstract fun onState(state: Int)

    companion object {
        /** Reports [state] (3: a new item is fully visible) to the tracker. */
        @JvmStatic
        fun notifyState(tracker: PositionTracker, state: Int) = tracker.onState(state)
    }
}

/** What a position tracker resets when another item becomes fully visible. */
interface TrackerController {
    fun reset()
}

/** A page indicator bound to a RecyclerView pager (kind 2): the recycler, its layout manager, the measured item size and the reference line of a horizontal pager. */
abstract class RecyclerPagerHolder(@JvmField val recycler: RecyclerView, @JvmField val layoutManager: LinearLayoutManager) {
    @JvmField var itemSize: Int = 0
    @JvmField var indicator: CirclePageIndicator? = null

    abstract fun getStartOffset(): Int
}
