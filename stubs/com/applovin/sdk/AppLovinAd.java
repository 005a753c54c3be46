// Plain stand-in for the AppLovin ads SDK's internal AppLovinAd, called from the app's merged lambdas; does nothing.
package com.applovin.sdk;

public interface AppLovinAd {
}
