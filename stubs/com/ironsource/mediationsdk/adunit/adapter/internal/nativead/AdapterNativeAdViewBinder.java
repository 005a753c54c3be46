// Plain stand-in for the ironSource LevelPlay ads SDK's internal AdapterNativeAdViewBinder, called from the app's merged lambdas; does nothing.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

public class AdapterNativeAdViewBinder {
}
