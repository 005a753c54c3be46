// Plain stand-in for the Mintegral (mbridge) ads SDK's internal ComponentScrollView, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentScrollView {
    public static void a(ComponentScrollView target, android.view.View view) {}
}
