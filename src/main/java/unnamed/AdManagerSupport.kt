package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log

/*
 * The ad types, slots, placements and results that AdManager works with, and its network check.
 */

enum class AdType { REWARDED_VIDEO, INTERSTITIAL }

/** The places where a banner stays on screen until it is released. */
enum class AdSlot { COMMENT, READER, CATALOG }

/** Where a full-screen ad is asked for: the first two get a rewarded video, the others an interstitial. */
enum class AdPlacement {
    BETWEEN_EPISODES, EPISODE_UNLOCK, COMMENT, READER;

    companion object {
        /** The interstitial in the middle of an episode, shown in the reader. */
        @JvmField val INSIDE_EPISODE_INTERSTITIAL = READER
    }
}

enum class AdResult { NOT_SHOWN, SUCCEEDED }

enum class FailureReason { NO_CONNECTION, NO_ADS }

/** Told whether an ad of a type was shown to the end. */
fun interface AdDisplayListener {
    fun onResult(adType: AdType, shown: Boolean)
}

object AdResultReporter {
    fun report(adResult: AdResult, failureReason: FailureReason?) {
        Log.d("AdManager", "ad result: $adResult" + (failureReason?.let { ", $it" } ?: ""))
    }
}

object NetworkChecker {
    /** True when the active network reaches the internet. */
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
