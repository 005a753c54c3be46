package app.spay

/** The status screen's view model base takes the SDK's analytics tracker and router under these names. */
typealias ScreenCoordinator = spay.internal.AnalyticsTracker

typealias ScreenSettings = spay.internal.Router

/** The SDK's navigator, as the status view model closes its screen through it. */
typealias NavigatorImpl = ScreenNavigator

/** The status screen's state: the status it shows (none at first). */
data class StatusState(@JvmField val status: Any?)

/** An event of the SDK's status screen that its view model handles. */
class StatusEvent(@JvmField val name: String)

/** The status screen's events. */
object StatusEvents {
    @JvmField
    val viewDisappeared = StatusEvent("viewDisappeared")

    @JvmField
    val closeRequested = StatusEvent("closeRequested")
}

/** The status screen's analytics events. */
enum class AnalyticsEventType { LC_STATUS_VIEW_DISAPPEARED }

/** The navigation command that closes the status screen: the SDK's payment screen closes. */
object CloseStatusScreen {
    @JvmField
    val INSTANCE: Any = CloseCommand
}
