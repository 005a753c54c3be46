// Plain stand-in for the Mintegral (mbridge) ads SDK's internal ComponentTextView, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentTextView {
    public static void a(ComponentTextView target, android.view.View view) {}
}
