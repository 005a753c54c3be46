// Plain stand-in for the AppLovin ads SDK's internal MaxNativeAd, called from the app's merged lambdas; does nothing.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
