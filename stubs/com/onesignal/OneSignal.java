// Stand-in for the OneSignal push SDK (no network): no push ever arrives, so a registered handler is never called.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    /** The application context that initialisation (y.z) was given; null before it. */
    public static Context b_3;

    private OneSignal() {
    }

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }
}
