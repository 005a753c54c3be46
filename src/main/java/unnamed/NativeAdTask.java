/*
 * Runnable that carries out one of two static LevelPlayNativeAd calls later, with the ad, its
 * AdInfo and a mode fixed at construction.
 */
package unnamed;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public final class NativeAdTask implements Runnable {
    public final LevelPlayNativeAd ad;
    public final AdInfo info;
    public final int mode;

    public NativeAdTask(LevelPlayNativeAd levelPlayNativeAd, AdInfo adInfo, int mode) {
        this.mode = mode;
        this.ad = levelPlayNativeAd;
        this.info = adInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        AdInfo adInfo = this.info;
        LevelPlayNativeAd levelPlayNativeAd = this.ad;
        // Mode 0 calls d. Any other mode value, not only 1, calls f. Both get the stored ad and
        // info.
        switch (i) {
            case 0:
                LevelPlayNativeAd.d(levelPlayNativeAd, adInfo);
                return;
            default:
                LevelPlayNativeAd.f(levelPlayNativeAd, adInfo);
                return;
        }
    }
}
