package unnamed

/** The analytics sender under the name the paywall dialog calls it by. */
object Toast2 {
    @JvmStatic
    fun send(event: AnalyticsBase) {
        AnalyticsTracker.send(event)
    }
}
