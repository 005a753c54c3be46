// Plain stand-in for the AppLovin ads SDK's internal MaxNativeAdView, called from the app's merged lambdas; does nothing.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdView {
    public static void b(MaxNativeAd ad, android.view.View view) {}
}
