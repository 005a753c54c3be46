package unnamed

import android.content.Context
import androidx.fragment.app.DialogFragment
import fenbenor.me.MainActivity
import fenbenor.me.R

/*
 * The names MiddleOfEpisodePaywallDialog (and the other paywall-or-ads dialogs) give what the router, the
 * shared data store, the ad manager, the in-app manager and the activity already have.
 */

/** The dialogs' lifecycle side that holds the router. */
typealias PagingUtils = LifecycleCallbacks

/** The dialogs open in the activity. */
val Router.openDialogs: List<DialogFragment> get() = dialogs

/** Opens the subscription offer for [place]; the story it is for was stored in the shared data before. */
fun Router.openPurchaseScreen(place: String) {
    openPurchase(null, place) {}
}

/** Starts the reading timer anew, ending [delay] ms from now (0 ends it now). */
fun SharedDataStore.startTimer(delay: Long) = saveTimerEnd(delay)

/** The story a subscription is bought for. */
var SharedDataStore.currentStoryId: String?
    get() = prefs.getString("currentStoryIdForSubscriptionKey", null)
    set(value) = setCurrentStoryIdForSubscription(value)

var SharedDataStore.currentStoryName: String?
    get() = prefs.getString("currenrStoryNameKey", null)
    set(value) = setCurrentStoryName(value)

var SharedDataStore.contentType: String?
    get() = prefs.getString("contentTypeKey", null)
    set(value) = setContentType(value)

/** The ad manager's listeners of full-screen ads' results. */
val AdManager.adListeners: ArrayList<AdDisplayListener> get() = listeners

/** Shows a full-screen ad for [placement]; NOT_SHOWN when none could be shown. */
fun AdManager.tryShowAd(placement: AdPlacement): AdResult? = AdManager.requestAd(this, placement)

/** The monthly subscription's product id ("" until the billing config names one). */
fun InAppManager.getMonthlySubscriptionId(): String = monthSku.orEmpty()

/** Whether the screen is a tablet's (the app's is_tablet flag). */
fun Context.isTablet(): Boolean = resources.getBoolean(R.bool.is_tablet)

/**
 * A paywall in the reader closed ([showAds]: it was the middle-of-episode one): the open paywall dialogs
 * close.
 */
fun MainActivity.onPaywallClosed(showAds: Boolean?) {
    android.util.Log.d("MainActivity", "paywall closed, middle of episode: $showAds")
    supportFragmentManager.fragments
        .filterIsInstance<MiddleOfEpisodePaywallDialog>()
        .forEach { if (!it.isStateSaved) it.dismiss() }
}
