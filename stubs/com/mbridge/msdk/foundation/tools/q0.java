// Plain stand-in for the Mintegral (mbridge) ads SDK's internal q0, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.foundation.tools;

public class q0 {
    public static void a(String tag, String message) {}
    public static void b(String tag, String message) {}
}
