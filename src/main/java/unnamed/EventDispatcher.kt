package unnamed

/** Sends an analytics event, as the upgrade paywall's click listener sends the same event (AbTestAnalytics.track). */
object EventDispatcher {
    fun dispatch(event: AnalyticsEvent3) {
        AnalyticsSender.launchTrack(event)
    }
}
