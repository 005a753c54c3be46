package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Watches the search list for the rows of one result page coming into view, as SearchFragment makes
 * it: [descriptorAt] names a list position's row (null for rows that are not tracked), [viewport]
 * gives the visible part of the list in its own coordinates, [onVisible] hears the render id of the
 * page once rows of it were seen, and tracking waits while [isActive] is false. The rows are
 * collected as the other version's VisibilityTracker does (shown, non-empty rows of the requested
 * render that meet the viewport); the report waits [DELAY_MS] after the last change (its
 * [debouncer]), so a fling reports once.
 */
class SearchVisibilityTracker(
    @JvmField val list: RecyclerView,
    private val descriptorAt: (Int) -> SearchVisibilityDescriptor?,
    private val viewport: () -> Rect,
    private val onVisible: (Long) -> Unit,
    private val isActive: () -> Boolean,
) : AutoCloseable {

    /** Set once by close; a closed tracker collects and reports nothing. */
    var closed = false

    /** The render id of the result page being watched. */
    var requestedId: Long? = null

    /** The positions of the watched page seen since the last report. */
    var pending: Set<SearchPosition>? = null

    /** Whether a report waits on the debouncer. */
    var flushScheduled = false

    val debouncer = ViewDebouncer(list, DELAY_MS) { flushPending() }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            collectVisibleRows()
        }
    }

    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> collectVisibleRows() }

    init {
        list.addOnScrollListener(scrollListener)
        list.addOnLayoutChangeListener(layoutListener)
    }

    /** Starts watching the result page [renderId]; an older render than the one watched is ignored. */
    fun track(renderId: Long) {
        if (closed) return
        val last = requestedId
        if (last != null && renderId <= last) return
        debouncer.cancel()
        flushScheduled = false
        pending = null
        requestedId = renderId
        collectVisibleRows()
    }

    /** Adds the watched page's rows now in view to [pending] and schedules the report. */
    fun collectVisibleRows() {
        val id = requestedId ?: return
        if (closed || !isActive()) return
        val container = viewport()
        val seen = LinkedHashSet<SearchPosition>()
        for (i in 0 until list.childCount) {
            val child = list.getChildAt(i)
            // Hidden rows and rows with no width or height are skipped.
            if (!child.isShown || child.width <= 0 || child.height <= 0) continue
            val position = list.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val descriptor = descriptorAt(position) ?: continue
            if (descriptor.renderId != id) continue
            val rect = Rect(child.left, child.top, child.right, child.bottom)
            if (Rect.intersects(container, rect)) {
                seen.add(descriptor.position)
            }
        }
        if (seen.isEmpty()) return
        pending = (pending ?: emptySet()) + seen
        flushScheduled = true
        debouncer.schedule()
    }

    /** Reports the watched page as seen when rows of it are pending, and clears them. */
    fun flushPending() {
        flushScheduled = false
        val seen = pending ?: return
        pending = null
        val id = requestedId ?: return
        if (!closed && seen.isNotEmpty()) {
            onVisible(id)
        }
    }

    /** Stops watching: nothing pending is reported, and the list's listeners are removed. */
    override fun close() {
        if (closed) return
        closed = true
        debouncer.cancel()
        flushScheduled = false
        pending = null
        requestedId = null
        list.removeOnScrollListener(scrollListener)
        list.removeOnLayoutChangeListener(layoutListener)
    }

    companion object {
        /** The wait after the last change before a report, as the other tracker's check interval. */
        const val DELAY_MS = 200L
    }
}

/** Runs [action] once [delayMs] after the last schedule on [view]'s thread; cancel drops it. */
class ViewDebouncer(private val view: View, private val delayMs: Long, private val action: () -> Unit) {
    private val runnable = Runnable { action() }

    fun schedule() {
        view.removeCallbacks(runnable)
        view.postDelayed(runnable, delayMs)
    }

    fun cancel() {
        view.removeCallbacks(runnable)
    }
}
