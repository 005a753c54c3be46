// Plain stand-in for the myTracker SDK's internal p0, called from the app's merged lambdas; does nothing.
package com.my.tracker.obfuscated;

public class p0 {
    public static void a(p0 target, com.android.installreferrer.api.ReferrerDetails details) {}
    public static void b(p0 target) {}
    public static void c(p0 target) {}
}
