package unnamed

/** The analytics sender under the name the paywall dialog calls it by. */
object Toast2 {
    @JvmStatic
    fun send(event: AnalyticsBase) {
        AnalyticsTracker.send(event)
    }

    /** The same send, as the video and end-of-episode screens call it. */
    @JvmStatic
    fun launchEvent(event: AnalyticsBase) = send(event)
}
