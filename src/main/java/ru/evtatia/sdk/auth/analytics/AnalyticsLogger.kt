package ru.evtatia.sdk.auth.analytics

/** The host's analytics: receives the sign-in screens' events. */
fun interface AnalyticsLogger {
    fun onNewEvent(event: AnalyticsEvent)
}
