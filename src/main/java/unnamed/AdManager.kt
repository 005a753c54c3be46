/*
 * Runs banner, interstitial and rewarded-video ads for the attached MainActivity, and skips them
 * while consent reports premium. attach puts one BannerAdController into all four slot fields and
 * into loaders. Banner calls use the slot fields, while full-screen requests from requestAd go
 * through tryShowAd over loaders. Failures pass through notifyFailure for the snackbar, listener
 * and analytics steps, and reportResult posts each outcome on an IO coroutine.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.parse.ParseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import fenbenor.me.MainActivity
import fenbenor.me.R

class AdManager(val consent: PremiumStatusManager) {
    var activity: MainActivity? = null

    /**
     * After attach, all four fields hold the same controller; the separate fields let each AdSlot
     * be released with its own slot value.
     */
    var mainAds: BannerAdController? = null
    var commentAds: BannerAdController? = null
    var readerAds: BannerAdController? = null
    var catalogAds: BannerAdController? = null

    /**
     * attach removes the old controller from this list only while mainAds still refers to it.
     */
    val loaders = ArrayList<BannerAdController>()

    val handler = Handler(Looper.getMainLooper())
    val listeners = ArrayList<AdDisplayListener>()

    init {
        // A true report releases the comment, reader and catalog ads but leaves mainAds alone; a
        // false report does nothing here.
        consent.startObserving {
            if (it) {
                commentAds?.apply { releaseAd(AdSlot.COMMENT) }
                readerAds?.apply { releaseAd(AdSlot.READER) }
                catalogAds?.apply { releaseAd(AdSlot.CATALOG) }
            }
        }
    }

    fun attach(newActivity: MainActivity?) {
        // Attaching the same activity again does nothing. Switching activities releases the old
        // slots first, and passing null leaves every slot empty.
        if (activity != newActivity) {
            if (activity != null) {
                mainAds?.let { loaders.remove(it) }
                releaseSlots()
            }
            activity = newActivity
            if (newActivity != null) {
                val listener = BannerListener(this)
                val controller = BannerAdController(newActivity, listener)
                mainAds = controller
                commentAds = controller
                readerAds = controller
                catalogAds = controller
                loaders.add(controller)
            }
        }
    }

    fun releaseSlots() {
        mainAds?.apply {
            mainAdView = null
            mainAdCallback = null
        }
        mainAds = null
        commentAds?.apply { releaseAd(AdSlot.COMMENT) }
        commentAds = null
        readerAds?.apply { releaseAd(AdSlot.READER) }
        readerAds = null
        catalogAds?.apply { releaseAd(AdSlot.CATALOG) }
        catalogAds = null
    }

    suspend fun showOnLaunch(adView: FrameLayout, location: String?): FrameLayout? {
        val user: ParseUser = UserService.loadUser()
        // The ad runs only when the account was created on an earlier day and the user is not
        // premium. createdAt!! throws if the loaded user has no creation time. adView is returned
        // as soon as loading is launched, and null is returned otherwise.
        val createdAt = user.createdAt!!.time
        if (!DateUtils.isToday(createdAt) &&
            System.currentTimeMillis() > createdAt &&
            !consent.isPremium) {
            val ads = mainAds
            if (ads != null) {
                ads.scope.launch {
                    ads.loadAndShowMainAd(adView)
                }
                return adView
            }
        }
        return null
    }

    fun showBanner(container: ConstraintLayout) {
        if (!consent.isPremium) {
            catalogAds?.let { ads ->
                ads.scope.launch {
                    ads.loadAndShowBanner(container)
                }
            }
        }
    }

    fun notifyFailure(adType: AdType, reason: FailureReason) {
        activity?.let {
            val err = when (reason) {
                FailureReason.NO_CONNECTION -> it.getString(R.string.error_network_error)
                FailureReason.NO_ADS -> it.getString(R.string.error_no_ads)
            }
            it.showSnackbar(err)
        }
        if (adType == AdType.REWARDED_VIDEO) {
            // Iterating a copy lets onResult unregister a listener without causing a
            // ConcurrentModificationException.
            listeners.toList().forEach { it.onResult(AdType.REWARDED_VIDEO, false) }
        }
        // Only NO_ADS failures are tracked; connection failures stop after the snackbar and
        // listener steps.
        if (reason == FailureReason.NO_ADS) {
            val eventLabel = when (adType) {
                AdType.REWARDED_VIDEO -> "rewarded video"
                AdType.INTERSTITIAL -> "interstitial"
            }
            val event = TrackingEvent(false, null, null, null, 124, 1)
            event.params["type"] = eventLabel
            AbTestAnalytics.launchTrack(event)
        }
    }

    fun tryShowAd(adResultType: AdType, delay: Long): Boolean {
        // The first controller that has this ad type loaded is used. A delay of 0 shows the ad at
        // once; otherwise activity must be attached and the show is posted to the main looper.
        // True means the show was scheduled, not that it ran; false means no controller had that
        // type loaded.
        for (it in loaders) {
            AppLog.debug("AdManager", "trying to show: Yandex, type: $adResultType, with delay: $delay, isLoaded: ${it.isLoaded(adResultType)}")
            if (it.isLoaded(adResultType)) {
                val payload = {
                    it.showAd(adResultType)
                }
                if (delay == 0L) {
                    payload()
                } else {
                    activity!!.runAfterStart()
                    handler.postDelayed({ payload() }, delay)
                }
                return true
            }
        }
        return false
    }

    fun forwardEvent(slot: AdSlot) {
        when (slot) {
            AdSlot.COMMENT -> commentAds
            AdSlot.READER -> readerAds
            AdSlot.CATALOG -> catalogAds
        }?.releaseAd(slot)
    }

    companion object {
        @JvmStatic
        fun requestAd(adManager: AdManager, placement: AdPlacement): AdResult? {

            // The premium check runs first, before the placement is mapped, and reports nothing.
            if (adManager.consent.isPremium) {
                return AdResult.NOT_SHOWN
            }

            // Ordinals 0 and 1 map to rewarded video and 2 and 3 to interstitial; any higher
            // ordinal throws.
            val adType = when (placement.ordinal) {
                0, 1 -> AdType.REWARDED_VIDEO
                2, 3 -> AdType.INTERSTITIAL
                else -> throw NoWhenBranchMatchedException()
            }

            // These early exits skip reportResult, and a missing connection also shows the network
            // snackbar.
            val activity = adManager.activity ?: return AdResult.NOT_SHOWN
            if (!NetworkChecker.isConnected(activity)) {
                adManager.notifyFailure(adType, FailureReason.NO_CONNECTION)
                return AdResult.NOT_SHOWN
            }
            // The first attempt waits 300 ms before showing. If it fails, rewarded video logs an
            // event and retries with no delay, which succeeds only if a controller has loaded an
            // ad meanwhile. Interstitials fail at once.
            if (!adManager.tryShowAd(adType, 300L)) {
                when (adType) {
                    AdType.REWARDED_VIDEO -> {
                        AbTestAnalytics.launchTrack(AnalyticsEvent(false, null, null, null, 127, 25))
                        if (!adManager.tryShowAd(AdType.REWARDED_VIDEO, 0L)) {
                            adManager.notifyFailure(AdType.REWARDED_VIDEO, FailureReason.NO_ADS)
                            reportResult(AdResult.NOT_SHOWN, FailureReason.NO_ADS)
                            return AdResult.NOT_SHOWN
                        }
                        reportResult(AdResult.SUCCEEDED, null)
                        return AdResult.SUCCEEDED
                    }
                    AdType.INTERSTITIAL -> {
                        adManager.notifyFailure(AdType.INTERSTITIAL, FailureReason.NO_ADS)
                        reportResult(AdResult.NOT_SHOWN, FailureReason.NO_ADS)
                        return AdResult.NOT_SHOWN
                    }
                }
            }
            reportResult(AdResult.SUCCEEDED, null)
            return AdResult.SUCCEEDED
        }

        @JvmStatic
        fun reportResult(adResult: AdResult, failureReason: FailureReason?) {
            // Each report gets a fresh IO scope, so callers do not wait on AdResultReporter.
            CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                AdResultReporter.report(adResult, failureReason)
            }
        }
    }

}
