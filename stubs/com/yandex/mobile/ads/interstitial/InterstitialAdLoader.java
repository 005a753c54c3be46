// Stand-in for the Yandex Mobile Ads SDK (no network): no ad ever loads; every interstitial ad load fails with "no fill".
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public final class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        AdRequestError.failLater(error -> {
            if (listener != null) listener.onAdFailedToLoad(error);
        });
    }
}
