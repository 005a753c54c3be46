package unnamed

/*
 * The names DeferredActionTask's kinds give to project classes that exist under other names.
 */

/** Kind 0: the recommendations screen's handle on its activity. */
typealias MainActivityHandle = ActivityRef

/** Kind 7: the search results' visibility tracker, whose listeners go if the first collection fails. */
typealias ResourceHolder3 = VisibilityTracker

fun VisibilityTracker.start() = collectVisibleItems()

fun VisibilityTracker.release() = detachListeners()
