// Plain stand-in for the Mintegral (mbridge) ads SDK's internal b, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.foundation.same.image;

public class b {
    public static b a(android.content.Context context) { return new b(); }
}
