package spay.internal

/** A SPay SDK analytics event: its name, the screen it comes from and the kind of action (touch, view shown, ...). */
data class AnalyticsEvent(val name: Any, val screen: Int, val action: Int)
