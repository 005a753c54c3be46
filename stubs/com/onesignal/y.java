// Stand-in for the OneSignal push SDK's entry point as the app's start-up job calls it (log levels,
// initialisation with the app's context, the handler of received pushes). No network: no push ever
// arrives, so the handler is kept but never called.
package com.onesignal;

import android.content.Context;

public final class y {
    /** The log level of the SDK's log. */
    public static int j0;
    /** The log level from which the SDK shows its log messages in a dialog. */
    public static int i0;
    static OneSignal.OSRemoteNotificationReceivedHandler remoteHandler;

    private y() {
    }

    /** Initialises the SDK with the app's context. */
    public static void z(Context context) {
        OneSignal.b_3 = context.getApplicationContext();
    }

    /** Sets the handler of received pushes. */
    public static void Q(OneSignal.OSRemoteNotificationReceivedHandler handler) {
        remoteHandler = handler;
    }
}
