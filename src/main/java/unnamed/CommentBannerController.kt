package unnamed

import com.yandex.mobile.ads.common.AdRequest

/** The comments banner's requests: each load gets a new default ad request (as SmallBannerAdController's). */
object CommentBannerController {
    @JvmStatic
    fun newAdRequest(): AdRequest = AdRequest.Builder().build()
}
