// Plain stand-in for the Mintegral (mbridge) ads SDK's internal a, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.config.component.common.metrics;

public class a {
    public static boolean b(com.mbridge.msdk.tracker.e metrics) { return false; }
}
