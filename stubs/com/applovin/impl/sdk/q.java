// Plain stand-in for the AppLovin ads SDK's internal q, called from the app's merged lambdas; does nothing.
package com.applovin.impl.sdk;

public class q {
    public static void e(q target, java.util.List list) {}
    public static void c(q target, String value) {}
    public static void a(q target, android.adservices.topics.GetTopicsRequest request) {}
}
