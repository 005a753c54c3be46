// Plain stand-in for the Mintegral (mbridge) ads SDK's internal ComponentInduceClickView, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentInduceClickView {
    public static void a(ComponentInduceClickView target, android.view.View view) {}
}
