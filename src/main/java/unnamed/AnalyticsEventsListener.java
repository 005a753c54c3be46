package unnamed;

import android.os.Bundle;

import io.reactivex.FlowableEmitter;

/**
 * The in-app messages' analytics listener, the events part of the merged MediaDelegate: command 2
 * hands the bundle's "events" string to the subscriber; every other command is ignored.
 */
public final class AnalyticsEventsListener implements EventBundleHandler {
    private final FlowableEmitter subscriber;

    public AnalyticsEventsListener(FlowableEmitter subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void dispatchEvents(int command, Bundle bundle) {
        if (command == 2) {
            subscriber.onNext(bundle.getString("events"));
        }
    }
}
