// Plain stand-in for the Mintegral (mbridge) ads SDK's internal ComponentHorizontalScrollView, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentHorizontalScrollView {
    public static void a(ComponentHorizontalScrollView target, android.view.View view) {}
}
