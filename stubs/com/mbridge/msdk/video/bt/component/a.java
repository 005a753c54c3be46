// Plain stand-in for the Mintegral (mbridge) ads SDK's internal a, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.video.bt.component;

public class a {
    public void a(Object source, String message) {}
}
