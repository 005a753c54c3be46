package ads

import android.content.Context
import com.yandex.mobile.ads.common.MobileAds

/*
 * The ad provider faces that YandexProvider implements and uses.
 */

/** The ad types the providers show: the app's own. */
typealias AdType = unnamed.AdType

/** Told when a shown ad of a type finished, and whether it earned its reward. */
interface AdListener {
    fun onAdFinished(type: AdType, rewarded: Boolean)
}

/** One ad network: loads, tells whether an ad is loaded, shows it, and is released with its screen. */
interface AdProvider {
    fun getName(): String

    fun show(type: AdType)

    fun isLoaded(type: AdType): Boolean

    fun loadAd(type: AdType)

    fun onDestroy()
}

/** Starts the ads SDK; the block runs once it is initialized. */
object AdsInitializer {
    fun initialize(context: Context, onInitialized: () -> Unit) {
        MobileAds.initialize(context) { onInitialized() }
    }
}
