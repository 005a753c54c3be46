// Plain stand-in for the Mintegral (mbridge) ads SDK's internal ComponentImageView, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentImageView {
    public static void a(ComponentImageView target, android.view.View view) {}
}
