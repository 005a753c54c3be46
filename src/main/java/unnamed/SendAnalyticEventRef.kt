/*
 * Function object forwarding each event to sendAnalyticEvent; the companion holds a reusable
 * instance.
 */
package unnamed

class SendAnalyticEventRef : (AnalyticsEvent) -> Unit {

    override fun invoke(event: AnalyticsEvent) {
        sendAnalyticEvent(event)
    }

    companion object {

        val sendEventReference = SendAnalyticEventRef()
    }
}
