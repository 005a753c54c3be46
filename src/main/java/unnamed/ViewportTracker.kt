package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * The list a VisibilityTracker watches: the row callback, the reference rect's source and the one
 * scroll action that may be attached; each scroll runs the attached action.
 */
class ViewportTracker(
    @JvmField val recyclerView: RecyclerView,
    @JvmField val viewportCallback: ViewportCallback,
    @JvmField val referenceInvoker: Function0<Any?>,
) {
    /** The scroll action while it is attached, null otherwise. */
    @JvmField
    var attachedListener: Function0<*>? = null

    @JvmField
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            attachedListener?.invoke()
        }
    }

    /** Takes the scroll action off the list. */
    fun reset() {
        if (attachedListener != null) {
            recyclerView.removeOnScrollListener(scrollListener)
            attachedListener = null
        }
    }
}
