// Stand-in for the Yandex Mobile Ads SDK (no network): no ad ever loads, so a rewarded ad is never loaded and never shows.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public final class RewardedAd {
    private String blockId;
    private RewardedAdEventListener listener;

    public RewardedAd(Context context) {
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setRewardedAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequestError.failLater(error -> {
            if (listener != null) listener.onAdFailedToLoad(error);
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing: there is no loaded ad. */
    public void show() {
    }

    public void show(Activity activity) {
        if (listener != null) listener.onAdFailedToShow(new AdError("The ad is not loaded"));
    }

    public void destroy() {
        listener = null;
    }
}
