// Plain stand-in for the AppLovin ads SDK's internal AppLovinAdViewEventListener, called from the app's merged lambdas; does nothing.
package com.applovin.adview;

public interface AppLovinAdViewEventListener {
}
