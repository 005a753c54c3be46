// Plain stand-in for the AppLovin ads SDK's internal f1, called from the app's merged lambdas; does nothing.
package com.applovin.impl;

public class f1 {
    public static void c(f1 target, com.applovin.impl.adview.a ad, android.app.Activity activity, android.net.Uri uri) {}
    public static void d(f1 target, com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl ad, android.app.Activity activity, android.net.Uri uri) {}
}
