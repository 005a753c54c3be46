// Stand-in for the ad network's banner and full-screen ad controller (an ad service, not rebuilt):
// there is no ad server here, so no ad ever loads; a request to show one logs and shows nothing.
package unnamed

import android.util.Log
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import fenbenor.me.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Hears the controller's ad events for the manager; the stand-in sends none. */
class BannerListener(val adManager: AdManager)

class BannerAdController(val activity: MainActivity, val listener: BannerListener) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var mainAdView: FrameLayout? = null
    var mainAdCallback: Any? = null

    /** The comments screen's banner (its card is inflated there; the stand-in's banner view loads no ad). */
    val commentBanner: CommentBanner? = CommentBanner(this)

    fun isLoaded(adType: AdType): Boolean = false

    fun showAd(adType: AdType) {
        Log.d("AdManager", "no $adType ad to show")
    }

    suspend fun loadAndShowMainAd(adView: FrameLayout) {
        mainAdView = adView
        Log.d("AdManager", "no launch ad loaded")
    }

    suspend fun loadAndShowBanner(container: ConstraintLayout) {
        Log.d("AdManager", "no banner loaded")
    }

    fun releaseAd(slot: AdSlot) {
        Log.d("AdManager", "released $slot")
    }

    companion object {
        /** The banner ad unit: the app's ids are not in the tree, and the stand-in's banners load nothing. */
        const val bannerAdUnitId: String = "stand-in"
    }
}
