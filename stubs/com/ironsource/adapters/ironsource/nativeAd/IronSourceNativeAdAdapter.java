// Plain stand-in for the ironSource LevelPlay ads SDK's internal IronSourceNativeAdAdapter, called from the app's merged lambdas; does nothing.
package com.ironsource.adapters.ironsource.nativeAd;

public class IronSourceNativeAdAdapter {
    public static void a(IronSourceNativeAdAdapter target, org.json.JSONObject config, com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener listener, String adm) {}
}
