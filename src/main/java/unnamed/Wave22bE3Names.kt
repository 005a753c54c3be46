// Names of package unnamed that near-compiling listed files use and no file declares (wave 22b, part e3).
package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.launch

/** BasePainter's colour filter (the Painter copy's `colorFilter`): Compose's `ColorFilter`. */
typealias TintFilter = androidx.compose.ui.graphics.ColorFilter

/** BasePainter's and the spacing copies' layout direction (`Direction.Ltr`): Compose's `LayoutDirection`. */
typealias Direction = androidx.compose.ui.unit.LayoutDirection

/**
 * The shrinker's merged lambda as BasePainter's constructor makes it (kind 29): the Painter's draw block,
 * which draws [painter] with its own `onDraw` in the given draw scope.
 */
class MergedLambda(@JvmField val painter: BasePainter, @JvmField val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        painter.onDraw(scope)
    }
}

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
