// Plain stand-in for the ironSource LevelPlay ads SDK's internal LevelPlayNativeAd, called from the app's merged lambdas; does nothing.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    public static void b(LevelPlayNativeAd target, AdapterNativeAdData data, com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder binder, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info) {}
    public static void d(LevelPlayNativeAd target, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info) {}
    public static void f(LevelPlayNativeAd target, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info) {}
}
