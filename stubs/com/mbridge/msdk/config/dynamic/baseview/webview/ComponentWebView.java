// Plain stand-in for the Mintegral (mbridge) ads SDK's internal ComponentWebView, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.config.dynamic.baseview.webview;

public class ComponentWebView {
    public static void a(ComponentWebView target, android.view.View view) {}
}
