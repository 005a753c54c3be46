// Plain stand-in for the AppLovin ads SDK's internal t2, called from the app's merged lambdas; does nothing.
package com.applovin.impl;

public class t2 {
    public static void C(com.applovin.adview.AppLovinAdViewEventListener listener, com.applovin.sdk.AppLovinAd ad, com.applovin.adview.AppLovinAdView view, com.applovin.adview.AppLovinAdViewDisplayErrorCode code) {}
}
