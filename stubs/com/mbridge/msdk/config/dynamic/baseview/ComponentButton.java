// Plain stand-in for the Mintegral (mbridge) ads SDK's internal ComponentButton, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentButton {
    public static void a(ComponentButton target, android.view.View view) {}
}
