package unnamed

import android.app.Activity
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.rewarded.RewardedAd

/*
 * SwitchedAction's case 0: the full-screen ad controller of the version whose Yandex loaders show an
 * ad over an activity (another version's class; nothing in the tree builds one). Only the members
 * the case calls.
 */

/** Decides whether an ad of a kind may be shown, and holds the rewarded and interstitial loaders. */
interface AdShowController {
    fun canShow(kind: AdType): Boolean

    val rewardedLoader: RewardedAdHost

    val interstitialLoader: InterstitialAdHost
}

/** The rewarded loader: its loaded ad and the host whose activity shows it. */
interface RewardedAdHost {
    val rewardedAd: RewardedAd

    val host: AdActivityHost
}

/** The interstitial loader: its loaded ad and the host whose activity shows it. */
interface InterstitialAdHost {
    val interstitialAd: InterstitialAd

    val host: AdActivityHost
}

/** The screen the ads are shown over. */
interface AdActivityHost {
    val activity: Activity
}
