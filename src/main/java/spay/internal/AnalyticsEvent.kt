package spay.internal

/**
 * A SPay SDK analytics event: its name, the screen it comes from, the kind of action (touch, view shown, ...)
 * and its parameters (the status screen's error), if any.
 */
data class AnalyticsEvent(val name: Any, val screen: Int, val action: Int, val params: Any? = null)
