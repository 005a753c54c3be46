/*
 * Zero-argument function that holds a target and a video ad. Each invoke passes both to one static
 * method of yads.ro6, chosen by index, and returns its result.
 */
package unnamed;

import com.yandex.mobile.ads.video.playback.model.VideoAd;

import kotlin.jvm.functions.Function0;

public final class VideoAdInvoker
        implements Function0 {
    public final yads.ro6 target;
    public final VideoAd videoAd;

    public final int index;

    public VideoAdInvoker(yads.ro6 target, VideoAd videoAd, int index) {
        this.index = index;
        this.target = target;
        this.videoAd = videoAd;
    }

    @Override
    public final Object invoke()
    {
        // Indexes 0 to 8 each select their own method. Any other index, including a negative one,
        // goes to method i.
        switch (index) {
            case 0:
                return yads.ro6.g(target, videoAd);

            case 1:
                return yads.ro6.a(target, videoAd);

            case 2:
                return yads.ro6.c(target, videoAd);

            case 3:
                return yads.ro6.e(target, videoAd);

            case 4:
                return yads.ro6.d(target, videoAd);

            case 5:
                return yads.ro6.b(target, videoAd);

            case 6:
                return yads.ro6.h(target, videoAd);

            case 7:
                return yads.ro6.j(target, videoAd);

            case 8:
                return yads.ro6.f(target, videoAd);

            default:
                return yads.ro6.i(target, videoAd);
        }
    }
}
