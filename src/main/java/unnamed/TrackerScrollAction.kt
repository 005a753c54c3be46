package unnamed

/**
 * A VisibilityTracker's scroll action (the Kotlin ActionRunner's kind 3, whose name the built Java
 * ActionRunner holds): collects the visible rows; a failed collection detaches the listeners first.
 */
class TrackerScrollAction(private val tracker: VisibilityTracker) : () -> Unit {
    override fun invoke() {
        try {
            tracker.collectVisibleItems()
        } catch (e: Throwable) {
            tracker.detachListeners()
            throw e
        }
    }
}
