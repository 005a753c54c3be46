// Plain stand-in for the AppLovin ads SDK's internal AppLovinAdServiceImpl, called from the app's merged lambdas; does nothing.
package com.applovin.impl.sdk;

public class AppLovinAdServiceImpl {
    public static void e(com.applovin.sdk.AppLovinAdLoadListener listener, com.applovin.impl.sdk.ad.b ad) {}
}
