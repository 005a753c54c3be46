package unnamed

/*
 * The project's classes under the names SwitchedRunnable's cases give them.
 */

/** Kind 19: the visibility tracker's repeating check (VisibilityTracker.checkRunnable). */
typealias PollingSession = VisibilityTracker

/** The id whose check is running; null once the check chain stops. */
val VisibilityTracker.active: Long? get() = scheduledId

fun VisibilityTracker.poll() = collectVisibleItems()

fun VisibilityTracker.stop() = detachListeners()

val VisibilityTracker.host: ViewportTracker get() = tracker

/** The list view the check is posted on again. */
val ViewportTracker.handler: androidx.recyclerview.widget.RecyclerView get() = recyclerView
