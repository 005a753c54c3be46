// AdManager's members as BottomAdBannerFragment calls them; built with AdManager in the start cycle.
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.launch

/**
 * BottomAdBannerFragment's banner under the reader: for a reader who is not premium and whose activity gave
 * the manager its controllers, the reader's controller loads and shows a banner in [container] (as
 * `showBanner` does the catalog's); false when no banner is attached, so the fragment closes the gap.
 */
fun AdManager.attachBanner(container: ConstraintLayout): Boolean {
    if (consent.isPremium) return false
    val ads = readerAds ?: return false
    ads.scope.launch { ads.loadAndShowBanner(container) }
    return true
}

/** Releases the banner of a screen's placement when its view goes (the reader's or the comments' slot). */
fun AdManager.release(placement: AdPlacement) {
    when (placement) {
        AdPlacement.READER -> forwardEvent(AdSlot.READER)
        AdPlacement.COMMENT -> forwardEvent(AdSlot.COMMENT)
        else -> Unit
    }
}
