// Plain stand-in for the Mintegral (mbridge) ads SDK's internal b, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.config.component.status;

public class b {
    public static void a(b target) {}
}
