// Plain stand-in for the Mintegral (mbridge) ads SDK's internal ComponentGridView, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentGridView {
    public static void a(ComponentGridView target, android.view.View view) {}
}
