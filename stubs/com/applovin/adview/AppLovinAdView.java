// Plain stand-in for the AppLovin ads SDK's internal AppLovinAdView, called from the app's merged lambdas; does nothing.
package com.applovin.adview;

public class AppLovinAdView {
}
