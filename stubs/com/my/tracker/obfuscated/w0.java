// Plain stand-in for the myTracker SDK's internal w0, called from the app's merged lambdas; does nothing.
package com.my.tracker.obfuscated;

public class w0 {
    public static void b(android.content.Context context, y2 first, e0 second, w1 third) {}
}
