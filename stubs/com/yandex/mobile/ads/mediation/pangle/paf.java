// Plain stand-in for the Yandex Mobile Ads mediation adapters's internal paf, called from the app's merged lambdas; does nothing.
package com.yandex.mobile.ads.mediation.pangle;

public class paf {
    public static void a(com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd ad, paf target) {}
}
