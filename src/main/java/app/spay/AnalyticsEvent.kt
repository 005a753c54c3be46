package app.spay

/** A SPay analytics event reported by its name (ButtonEvent gives its label). */
interface AnalyticsEvent {
    fun getEventName(): String
}
