// Plain stand-in for the Mintegral (mbridge) ads SDK's internal ComponentLinearLayout, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentLinearLayout {
    public static void a(ComponentLinearLayout target, android.view.View view) {}
}
