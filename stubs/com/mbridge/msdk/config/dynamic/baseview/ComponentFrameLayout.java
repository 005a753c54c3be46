// Plain stand-in for the Mintegral (mbridge) ads SDK's internal ComponentFrameLayout, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentFrameLayout {
    public static void a(ComponentFrameLayout target, android.view.View view) {}
}
