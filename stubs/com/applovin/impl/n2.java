// Plain stand-in for the AppLovin ads SDK's internal n2, called from the app's merged lambdas; does nothing.
package com.applovin.impl;

public class n2 {
    public static void c(n2 target, android.app.Activity activity, com.applovin.adview.AppLovinFullscreenAdViewObserver observer, android.view.ViewGroup group) {}
}
