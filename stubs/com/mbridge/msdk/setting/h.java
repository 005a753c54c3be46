// Plain stand-in for the Mintegral (mbridge) ads SDK's internal h, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.setting;

public class h {
    public g d(android.content.Context context) { return null; }
}
