package ru.evtatia.sdk.two_fa.analytics

/** The host's analytics: receives the two-factor screens' events. */
fun interface AnalyticsLogger {
    fun onNewEvent(event: AnalyticsEvent)
}
