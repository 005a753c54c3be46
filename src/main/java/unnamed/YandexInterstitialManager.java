/*
 * Keeps an interstitial ad loaded for an AdGate. The constructor sets the load listener and starts
 * the first load at once, and both dismissal and a failure to show start another load. Only
 * dismissal marks the interstitial ad type available again in the owner's state; shown and clicked
 * events just log, and impressions are ignored.
 */
package unnamed;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.util.Objects;

public final class YandexInterstitialManager implements InterstitialAdEventListener {

    public InterstitialAd interstitialAd;
    public final InterstitialAdLoader adLoader;
    public final AdRequestConfiguration adRequestConfig;
    public boolean isLoading;
    public final AdGate owner;

    public YandexInterstitialManager(AdGate owner) {
        this.owner = owner;
        // requireNonNull throws during construction if the application context is null.
        this.adLoader = new InterstitialAdLoader(Objects.requireNonNull(owner.context.getApplicationContext()));
        this.adRequestConfig = new AdRequestConfiguration.Builder(AdGate.adUnitId).build();
        // AdLoadListener receives both this manager and the owner, so load results are handled
        // outside this class.
        this.adLoader.setAdLoadListener(new AdLoadListener(15,this,owner));
        this.isLoading = false;
        this.adLoader.loadAd(adRequestConfig);
    }



    @Override
    public void onAdShown() {
        AppLogger.log("Yandex.Interstitial", "onAdShown");
    }

    @Override
    public void onAdDismissed() {
        AppLogger.log("Yandex.Interstitial", "onAdDismissed");
        isLoading = false;
        adLoader.loadAd(adRequestConfig);
        owner.state.setAvailable(AdType.INTERSTITIAL,true);
    }

    @Override
    public void onAdFailedToShow(AdError adError) {
        AppLogger.log("Yandex.Interstitial", "onAdFailedToShow " + adError);
        isLoading = false;
        adLoader.loadAd(adRequestConfig);
    }

    @Override
    public void onAdClicked() {
        AppLogger.log("Yandex.Interstitial", "onAdClicked");
    }

    @Override
    public void onAdImpression(ImpressionData impressionData) {

    }

}
