/*
 * Stores three boolean flags in shared preferences, each false by default, and exposes them as
 * delegated properties. reportAndClear tracks one AbTestAnalytics event for each flag that is set
 * and then resets all three. A flag that was set once is therefore reported by only one
 * reportAndClear call.
 */
package unnamed

internal class OfflinePaywallFlags(
    store: SharedDataStore
) {

    private val shownFlag = PreferenceProperty(store.prefs, "OFFLINE_PAYWALL_SHOWN", false)
    private val returnFlag = PreferenceProperty(store.prefs, "OFFLINE_PAYWALL_RETURN", false)
    private val subscribeFlag = PreferenceProperty(store.prefs, "OFFLINE_PAYWALL_SUBSCRIBE", false)

    var showAnalyticEvent by shownFlag
    var returnAnalyticEvent by returnFlag
    var subscribeAnalyticEvent by subscribeFlag

    fun reportAndClear() {
        if (showAnalyticEvent) AbTestAnalytics.track(TrackingEvent(true, null, null, null, 116, 20))
        if (returnAnalyticEvent) AbTestAnalytics.track(TrackingEvent(true, null, null, null, 116, 19))
        if (subscribeAnalyticEvent) AbTestAnalytics.track(TrackingEvent(true, null, null, null, 116, 21))

        showAnalyticEvent = false
        returnAnalyticEvent = false
        subscribeAnalyticEvent = false
    }
}
