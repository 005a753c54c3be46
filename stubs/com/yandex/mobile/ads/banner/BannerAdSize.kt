// Stand-in for the Yandex Mobile Ads SDK (no network): no ad ever loads; a banner's size in dp.
package com.yandex.mobile.ads.banner

import android.content.Context

class BannerAdSize private constructor(val width: Int, val height: Int) {
    /** Java callers reach the factories through the companion's field `a`. */
    @Suppress("ClassName")
    companion object a {
        /** A sticky banner of the given width; its height is the usual 50 dp. */
        @Suppress("UNUSED_PARAMETER")
        fun stickySize(context: Context, width: Int): BannerAdSize = BannerAdSize(width, 50)
    }
}
