// Stand-in for the Yandex Mobile Ads SDK (no network): no ad ever loads; told about a interstitial ad (both the older and the newer callbacks, each a no-op unless overridden).
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface InterstitialAdEventListener {
    default void onAdLoaded() {
    }

    default void onAdFailedToLoad(AdRequestError error) {
    }

    default void onAdShown() {
    }

    default void onAdFailedToShow(AdError error) {
    }

    default void onAdDismissed() {
    }

    default void onAdClicked() {
    }

    default void onAdImpression(ImpressionData impressionData) {
    }

    default void onLeftApplication() {
    }

    default void onReturnedToApplication() {
    }
}
