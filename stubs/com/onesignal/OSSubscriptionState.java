// Stand-in for the OneSignal push SDK's subscription state as its token callback updates it: the push token and its observers; no push arrives.
package com.onesignal;

public class OSSubscriptionState {
    /** The push token. */
    public String d;
    /** Hears of a changed state. */
    public final Observers b = new Observers();

    public static class Observers {
        /** Tells the observers of the changed state: nobody observes it here. */
        public void a(OSSubscriptionState state) {
        }
    }
}
