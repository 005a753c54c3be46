// Plain stand-in for the ironSource LevelPlay ads SDK's internal NativeAdSmashListener, called from the app's merged lambdas; does nothing.
package com.ironsource.mediationsdk.ads.nativead.interfaces;

public interface NativeAdSmashListener {
}
