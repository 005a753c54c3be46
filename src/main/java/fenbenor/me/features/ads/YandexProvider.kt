/*
 * Adapts Yandex Mobile Ads interstitial and rewarded ads to the app's AdProvider interface and
 * reports each closed ad to an AdListener. Construction starts SDK initialization, and only its
 * completion callback attaches block IDs and event listeners and requests the first load of each
 * ad. After each dismissal the same ad type is reloaded before the listener is notified. Both
 * listeners share one rewarded flag, whose value is passed to onAdFinished.
 */
package fenbenor.me.features.ads

import ads.AdListener
import ads.AdProvider
import ads.AdType
import ads.AdsInitializer
import android.app.Activity
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import logging.Log

class YandexProvider(activity: Activity, private val listener: AdListener) : AdProvider {

    private val rewardedAd = RewardedAd(activity)
    private val interstitialAd = InterstitialAd(activity)
    /**
     * Cleared when a rewarded ad is shown and set by a reward or by an interstitial being shown;
     * its value at dismissal is what onAdFinished receives.
     */
    private var rewarded = false

    private val rewardedListener = object : RewardedAdEventListener {
        override fun onRewarded(reward: Reward) {
            Log.d("YandexProvider", "onRewarded")
            // onAdShown has already cleared the flag for this ad, so a reward before dismissal
            // reports true.
            rewarded = true
            loadAd(AdType.REWARDED_VIDEO)
        }

        override fun onAdShown() {
            Log.d("YandexProvider", "onAdShown")
            rewarded = false
        }

        override fun onAdFailedToLoad(error: AdRequestError) {
            Log.d("YandexProvider", "onAdFailedToLoad $error")
        }

        override fun onAdDismissed() {
            Log.d("YandexProvider", "onAdDismissed")
            // Reloading comes before the listener call, so a new request is already under way when
            // the listener reacts.
            loadAd(AdType.REWARDED_VIDEO)
            listener.onAdFinished(AdType.REWARDED_VIDEO, rewarded)
        }

        override fun onAdLoaded() {}

        override fun onLeftApplication() {}

        override fun onReturnedToApplication() {}
    }

    private val interstitialListener = object : InterstitialAdEventListener {
        override fun onAdDismissed() {
            Log.d("YandexProvider", "onAdDismissed")
            loadAd(AdType.INTERSTITIAL)
            listener.onAdFinished(AdType.INTERSTITIAL, rewarded)
        }

        override fun onAdFailedToLoad(error: AdRequestError) {
            Log.d("YandexProvider", "onAdFailedToLoad $error")
        }

        override fun onAdShown() {
            Log.d("YandexProvider", "onAdShown")
            rewarded = true
        }

        override fun onAdLoaded() {}

        override fun onLeftApplication() {}

        override fun onReturnedToApplication() {}
    }

    init {
        // Until this callback runs, the ads have no block ID or listener, and show finds nothing
        // loaded.
        AdsInitializer.initialize(activity.applicationContext) {
            interstitialAd.blockId = "YANDEX_INTERSTITIAL_BLOCK_ID"
            interstitialAd.setInterstitialAdEventListener(interstitialListener)
            loadAd(AdType.INTERSTITIAL)

            rewardedAd.blockId = "YANDEX_REWARDED_BLOCK_ID"
            rewardedAd.setRewardedAdEventListener(rewardedListener)
            loadAd(AdType.REWARDED_VIDEO)
        }
    }

    override fun getName() = "Yandex"

    /**
     * Types without a loaded ad, or other than these two, are ignored, and the listener hears
     * nothing.
     */
    override fun show(type: AdType) {
        when (type) {
            AdType.INTERSTITIAL -> if (isLoaded(type)) interstitialAd.show()
            AdType.REWARDED_VIDEO -> if (isLoaded(type)) rewardedAd.show()
            else -> {
            }
        }
    }

    override fun isLoaded(type: AdType) = when (type) {
        AdType.INTERSTITIAL -> interstitialAd.isLoaded
        AdType.REWARDED_VIDEO -> rewardedAd.isLoaded
        else -> false
    }

    /**
     * Each call builds a fresh default AdRequest.
     */
    override fun loadAd(type: AdType) {
        when (type) {
            AdType.INTERSTITIAL -> interstitialAd.loadAd(AdRequest.Builder().build())
            AdType.REWARDED_VIDEO -> rewardedAd.loadAd(AdRequest.Builder().build())
            else -> {
            }
        }
    }

    override fun onDestroy() {
        rewardedAd.destroy()
        interstitialAd.destroy()
    }

    companion object
}
