/*
 * Handles Yandex rewarded-ad events for an AdGate and keeps a new ad request going. The
 * constructor builds a loader on the application context, attaches an AdLoadCallback and starts
 * the first load. Dismissal, a failed show and a reward each start another load through
 * loadNextAd. The rewarded flag is cleared when an ad is shown and set in onRewarded. On dismissal
 * it is passed to owner.callbacks.onAdFinished and then reset, and a dismissal without a reward
 * also posts AnalyticsEvent2.
 */
package unnamed;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import java.util.Objects;

public final class YandexRewardedListener implements RewardedAdEventListener {
    public YandexRewardedListener(AdGate gate) {
        this.owner = gate;
        // requireNonNull throws here if the gate's context has no application context.
        this.loader = new RewardedAdLoader(Objects.requireNonNull(gate.context.getApplicationContext()));
        loader.setAdLoadListener(new AdLoadCallback(16, this, gate));
        // Loading starts during construction, after the load listener is attached.
        loadNextAd();
    }

    public final void loadNextAd() {
        isLoading = false;
        // Every request uses the fixed AdGate.REWARDED_AD_UNIT_ID.
        AdRequestConfiguration requestConfiguration = new AdRequestConfiguration.Builder(AdGate.REWARDED_AD_UNIT_ID).build();
        loader.loadAd(requestConfiguration);
    }

    @Override
    public final void onAdClicked() {
        AppLogger.debug("Yandex.Rewarded", "onAdClicked");
    }

    @Override
    public final void onAdDismissed() {
        AppLogger.debug("Yandex.Rewarded", "onAdDismissed");
        loadNextAd();

        // Reports the flag before it is reset below, so the callback sees whether this show earned
        // a reward.
        owner.callbacks.onAdFinished(AdType.REWARDED_VIDEO, rewarded);
        if (!rewarded) AnalyticsTracker.post(new AnalyticsEvent2());

        rewarded = false;
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        adError.getClass();
        AppLogger.debug("Yandex.Rewarded", "onAdFailedToShow " + adError);
        loadNextAd();
    }

    @Override
    public final void onAdImpression(ImpressionData impressionData) {
        AppLogger.debug("Yandex.Rewarded", "onAdImpression");
    }

    @Override
    public final void onAdShown() {
        AppLogger.debug("Yandex.Rewarded", "onAdShown");
        // Cleared at show time so a reward flag left from an earlier ad cannot carry into this
        // one.
        rewarded = false;
    }

    @Override
    public final void onRewarded(Reward reward) {
        reward.getClass();
        AppLogger.debug("Yandex.Rewarded", "onRewarded");
        rewarded = true;
        loadNextAd();
    }

    public final AdGate owner;
    public final RewardedAdLoader loader;
    public boolean isLoading;
    public RewardedAd rewardedAd;
    public boolean rewarded;
}
