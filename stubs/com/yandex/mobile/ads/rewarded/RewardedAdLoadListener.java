// Stand-in for the Yandex Mobile Ads SDK (no network): no ad ever loads; told how a rewarded ad load ended (always a failure).
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdRequestError;

public interface RewardedAdLoadListener {
    void onAdLoaded(RewardedAd ad);

    void onAdFailedToLoad(AdRequestError error);
}
