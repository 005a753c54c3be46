// Plain stand-in for the myTracker SDK's internal l2, called from the app's merged lambdas; does nothing.
package com.my.tracker.obfuscated;

public class l2 {
    public static void a(l2 target, q2 value, boolean flag, b3 listener) {}
}
