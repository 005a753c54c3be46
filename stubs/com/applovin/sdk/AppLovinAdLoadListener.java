// Plain stand-in for the AppLovin ads SDK's internal AppLovinAdLoadListener, called from the app's merged lambdas; does nothing.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
}
