// Plain stand-in for the Unity Ads SDK's internal WebView, called from the app's merged lambdas; does nothing.
package com.unity3d.services.core.webview;

public class WebView {
    public static <T> T a(WebView target, android.view.View view, T insets) { return insets; }
}
