package unnamed

import android.os.Bundle
import io.reactivex.FlowableEmitter

/**
 * The in-app messages' analytics listener, the events part of the merged MediaDelegate: command 2
 * hands the bundle's "events" string to the subscriber; every other command is ignored.
 */
class AnalyticsEventsListener(private val subscriber: FlowableEmitter<String>) : EventBundleHandler {
    override fun dispatchEvents(command: Int, bundle: Bundle) {
        if (command == 2) {
            subscriber.onNext(bundle.getString("events")!!)
        }
    }
}
