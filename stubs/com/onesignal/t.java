// Plain stand-in for the OneSignal push SDK's internal t (a received notification's event, which a timeout completes); does nothing.
package com.onesignal;

public class t {
    /** The notification the event carries. */
    public OSNotification d;

    /** Completes the event with the notification to show: no push ever arrives here, so nothing is shown. */
    public void a(OSNotification notification) {
    }
}
