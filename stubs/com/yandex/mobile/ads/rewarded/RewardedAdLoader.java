// Stand-in for the Yandex Mobile Ads SDK (no network): no ad ever loads; every rewarded ad load fails with "no fill".
package com.yandex.mobile.ads.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public final class RewardedAdLoader {
    private RewardedAdLoadListener listener;

    public RewardedAdLoader(Context context) {
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        AdRequestError.failLater(error -> {
            if (listener != null) listener.onAdFailedToLoad(error);
        });
    }
}
