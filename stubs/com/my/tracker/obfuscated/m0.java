// Plain stand-in for the myTracker SDK's internal m0, called from the app's merged lambdas; does nothing.
package com.my.tracker.obfuscated;

public class m0 {
    public static void g(java.util.ArrayList list, String value, b listener, android.content.Context context) {}
    public static class b {}
}
