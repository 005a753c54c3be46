// Plain stand-in for the AppMetrica SDK's internal yl, called from the app's merged lambdas; does nothing.
package io.appmetrica.analytics.impl;

public class yl {
    public static Object b(android.telephony.SubscriptionManager manager) { return null; }
}
