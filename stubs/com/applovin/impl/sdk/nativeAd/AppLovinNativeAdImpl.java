// Plain stand-in for the AppLovin ads SDK's internal AppLovinNativeAdImpl, called from the app's merged lambdas; does nothing.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
    public static Object u(com.applovin.impl.y4 value) { return null; }
}
