// Plain stand-in for the AppLovin ads SDK's internal AppLovinFullscreenActivity, called from the app's merged lambdas; does nothing.
package com.applovin.adview;

public class AppLovinFullscreenActivity {
    public static void c(AppLovinFullscreenActivity target, long value) {}
    public static void a(AppLovinFullscreenActivity target, com.applovin.impl.n2 presenter) {}
}
