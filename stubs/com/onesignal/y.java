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
    /** The SDK's shared default object that merged handlers start from; nothing sets it here. */
    public static Object v;
    static OneSignal.OSRemoteNotificationReceivedHandler remoteHandler;
    /** The push registration's status (1 registered, below -6 an error), its token and whether it has answered. */
    public static int i = 1;
    public static String H;
    public static boolean J;
    /** The app's context as the SDK keeps it. */
    public static Context b_3;
    /** The SDK's log handler that the push-token callback logs through. */
    public static final unnamed.ProfileInstallHandler r_2 = new unnamed.ProfileInstallHandler();
    private static final OSSubscriptionState subscriptionState = new OSSubscriptionState();

    private y() {
    }

    /** Initialises the SDK with the app's context. */
    public static void z(Context context) {
        OneSignal.b_3 = context.getApplicationContext();
        b_3 = OneSignal.b_3;
    }

    /**
     * Writes a message to the log when its level (1 fatal, 2 error, 3 warn, 4 info, 5 debug,
     * 6 verbose) is within the SDK's log level.
     */
    public static void a(int level, String message, Throwable error) {
        if (level > j0) {
            return;
        }
        int priority = level <= 1 ? android.util.Log.ASSERT : level == 2 ? android.util.Log.ERROR
                : level == 3 ? android.util.Log.WARN : level == 4 ? android.util.Log.INFO
                : level == 5 ? android.util.Log.DEBUG : android.util.Log.VERBOSE;
        android.util.Log.println(priority, "OneSignal", error == null ? message
                : message + "\n" + android.util.Log.getStackTraceString(error));
    }

    /** Sets the handler of received pushes. */
    public static void Q(OneSignal.OSRemoteNotificationReceivedHandler handler) {
        remoteHandler = handler;
    }

    /** Runs a queued sendTag() operation: no push server here, so there is nothing to send. */
    public static void O(String tags) {
    }

    /** Runs a queued promptLocation() operation: location is never asked for here, so the callback is not called. */
    public static void G(unnamed.LocationPromptCallback callback) {
    }

    /** The current subscription state. */
    public static OSSubscriptionState l(Context context) {
        return subscriptionState;
    }

    /** Sends the registration to the push server once it is complete: there is no push server here. */
    public static void I() {
    }
}
