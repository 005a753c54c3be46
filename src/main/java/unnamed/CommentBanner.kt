package unnamed

import android.view.View
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import kotlin.math.roundToInt

/**
 * The comments screen's banner of an ad controller ([host]): the card it was inflated into (kept, so the screen
 * inflates it once per controller), its sticky size, and its ad events, which are only logged (as
 * SmallBannerAdController's).
 */
class CommentBanner(val host: AdGate) : BannerAdEventListener {
    var bannerBinding: AdBannerBinding? = null

    /** A sticky banner as wide as [view] less both insets, in dp; an unlaid view (width 0) takes the screen's width. */
    fun adSizeFor(view: View, startInset: Int, endInset: Int): BannerAdSize {
        val activity = host.activity
        val metrics = activity.resources.displayMetrics
        val width = if (view.width == 0) metrics.widthPixels else view.width
        val widthDp = ((width - startInset - endInset) / metrics.density).roundToInt()
        return BannerAdSize.stickySize(activity.applicationContext, widthDp)
    }

    override fun onAdClicked() {
        AppLogger.log("Yandex.CommentsBannerAd", "onAdClicked")
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        AppLogger.log("Yandex.CommentsBannerAd", "onAdFailedToLoad $error")
    }

    override fun onAdLoaded() {
        AppLogger.log("Yandex.CommentsBannerAd", "onAdLoaded")
    }

    override fun onImpression(impressionData: ImpressionData?) {
    }

    override fun onLeftApplication() {
    }

    override fun onReturnedToApplication() {
    }
}
