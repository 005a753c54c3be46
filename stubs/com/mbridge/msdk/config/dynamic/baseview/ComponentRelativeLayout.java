// Plain stand-in for the Mintegral (mbridge) ads SDK's internal ComponentRelativeLayout, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentRelativeLayout {
    public static void a(ComponentRelativeLayout target, android.view.View view) {}
}
