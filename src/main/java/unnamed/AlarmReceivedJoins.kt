package unnamed

/*
 * The names AlarmReceived gives to classes that the tree holds under other names, and the two it
 * lacks. This file compiles once the classes it names do (see build/left-out.txt).
 */

/** The analytics sender: launchTrack, logEvent, logEventSuspend, lock. */
typealias AbTestAnalytics = AnalyticsSender

/* LazyProvider (LazyFactory) stands in LocalPushSettingsNames.kt, so that LocalPushSettings sees it in the first step. */

/** The trial offer that MainActivity opens for the "openFragment" extra, with its days and discount. */
typealias TrialDiscountFragment = TrialOfferDialog


/** A broadcast that carried a notification type: the tracked extras it brought. */
class NotificationAnalyticsEvent : AnalyticsEvent3(false, null, null, null, 0) {
    override fun eventName(): String = "Notification"

    companion object {
        val trackedExtraKeys = setOf("notification type", "number_of_days", "discount_value")
    }
}
