// Plain stand-in for the AppLovin ads SDK's internal AppLovinAdapterAdViewListener, called from the app's merged lambdas; does nothing.
package com.applovin.mediation.adapters;

public class AppLovinAdapterAdViewListener {
    public static void a(AppLovinAdapterAdViewListener target, com.applovin.sdk.AppLovinAd ad) {}
}
