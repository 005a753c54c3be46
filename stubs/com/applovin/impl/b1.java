// Plain stand-in for the AppLovin ads SDK's internal b1, called from the app's merged lambdas; does nothing.
package com.applovin.impl;

public class b1 {
    public static void c(b1 target, com.applovin.impl.adview.a view, android.app.Activity activity, String url) {}
}
