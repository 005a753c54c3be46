// Stand-in for the Yandex Mobile Ads SDK (no network): no ad ever loads; told how a interstitial ad load ended (always a failure).
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdRequestError;

public interface InterstitialAdLoadListener {
    void onAdLoaded(InterstitialAd ad);

    void onAdFailedToLoad(AdRequestError error);
}
