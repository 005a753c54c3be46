// Stand-ins for the libraries' internal scroll targets that ScrollListener's library cases read (RecyclerView's fast scroller, a scroll-driven task holder; no public face).
package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A recycler's fast-scroll bars: it keeps the geometry it is given and draws nothing. */
class ScrollBarController(@JvmField val recyclerView: RecyclerView) {
    @JvmField var threshold: Int = 0
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
    @JvmField var verticalVisible: Boolean = false
    @JvmField var horizontalVisible: Boolean = false
    @JvmField var verticalThumbTop: Int = 0
    @JvmField var verticalThumbSize: Int = 0
    @JvmField var horizontalThumbLeft: Int = 0
    @JvmField var horizontalThumbSize: Int = 0
    @JvmField var state: Int = 0

    fun setState(state: Int) {
        this.state = state
    }
}

/** Holds the task a scroll runs while one is set. */
class LayoutChangeHolder {
    @JvmField var task: Function0<*>? = null
}
