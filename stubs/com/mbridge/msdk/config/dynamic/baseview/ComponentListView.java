// Plain stand-in for the Mintegral (mbridge) ads SDK's internal ComponentListView, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentListView {
    public static void a(ComponentListView target, android.view.View view) {}
}
