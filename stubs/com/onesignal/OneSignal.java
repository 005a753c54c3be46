// Stand-in for the OneSignal push SDK (no network): no push ever arrives, so a registered handler is never called.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    /** The application context that initialisation (y.z) was given; null before it. */
    public static Context b_3;

    /** The observers of the device's subscription; this stand-in never changes it, so none is told. */
    static final java.util.List<Object> subscriptionObservers = new java.util.ArrayList<>();

    private OneSignal() {
    }

    /** The device's OneSignal user id: none, as this stand-in registers with no server. */
    public static String l(Context context) {
        return null;
    }

    /** The device's push token: none, for the same reason. */
    public static String j(Context context) {
        return null;
    }

    /** Whether the device is subscribed to pushes: never without a server. */
    public static boolean i(Context context) {
        return false;
    }

    /** Whether the app may show notifications. */
    public static boolean k(Context context) {
        return context != null && ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }

    /** Adds an observer of the device's subscription. */
    public static void b(Object observer) {
        subscriptionObservers.add(observer);
    }

    /** The external user id the app links to this device; kept here only, as no server hears of it. */
    static volatile String externalUserId;

    /** Links the app's user id to this device (kept locally; nothing is sent). */
    public static void setExternalUserId(String id) {
        externalUserId = id;
    }

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }
}
