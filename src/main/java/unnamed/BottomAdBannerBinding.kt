package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * One view binding for several small layouts; [variant] tells which: 1 the bottom ad banner
 * (fragment_bottom_ad_banner: its root is also the banner's wrapper), 2 the series video player
 * (fragment_series_video_player: its list); the promo card passes its own root. [content] is the
 * layout's one other view.
 */
class BottomAdBannerBinding(@JvmField val root: View, @JvmField val content: View, @JvmField val variant: Int) : ViewBinding {
    /** The bottom banner's wrapper (variant 1). */
    val adViewWrapper: View get() = content

    override fun getRoot(): View = root
}
