/*
 * Shows one Yandex banner inside a ConstraintLayout supplied by the caller and logs its load and
 * click events. The first showBanner call inflates the card layout, adds it, sizes the banner to
 * the available width and starts a load. Later calls reuse the stored holder and only load a fresh
 * request. computeBannerSize turns a pixel width into density-independent units for the sticky
 * size, and this object is the banner's event listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import fenbenor.me.MainActivity;
import fenbenor.me.R;

public final class SmallBannerAdController implements BannerAdEventListener {
    public final BannerAdController host;
    public final int marginPx;
    public BannerCardHolder primaryBinding;
    public BannerCardHolder alternateBinding;
    public ImageView placeholderImage;
    public BannerCardHolder secondaryBinding;

    public SmallBannerAdController(BannerAdController adGate) {
        this.host = adGate;
        BannerAdController.Companion companion = BannerAdController.Companion;
        // 16 dp converted to whole pixels at the activity's screen density.
        this.marginPx = MathUtils.roundToInt(adGate.getActivity().getResources().getDisplayMetrics().density * 16.0f);
    }

    /**
     * A fresh request with no extra parameters is built for every load.
     */
    public static AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * i11 and i12 are pixel insets removed from the width before it is converted to dp.
     */
    public final BannerAdSize computeBannerSize(View view, int i11, int i12) {
        MainActivity activity = this.host.getActivity();
        int width = view.getWidth();
        // A view not yet laid out reports width 0, so the screen width is used instead. Example:
        // 1080 px at density 2.75 with no insets gives 392.7, rounded to 393 dp.
        if (width == 0) {
            BannerAdController.Companion companion = BannerAdController.Companion;
            width = activity.getResources().getDisplayMetrics().widthPixels;
        }
        int i13 = (width - i11) - i12;
        BannerAdController.Companion companion2 = BannerAdController.Companion;
        int widthDp = MathUtils.roundToInt(i13 / activity.getResources().getDisplayMetrics().density);
        BannerAdSize.a aVar = BannerAdSize.a;
        Context applicationContext = activity.getApplicationContext();
        return aVar.stickySize(applicationContext, widthDp);
    }

    public final void showBanner(ConstraintLayout constraintLayout) {
        BannerCardHolder bannerCardHolder = this.secondaryBinding;
        if (bannerCardHolder == null) {
            // Inflated without attaching, so the card is added explicitly below only once its
            // banner view has been found.
            View inflate = LayoutInflater.from(this.host.getActivity()).inflate(R.layout.ad_yandex_navmenu_banner, constraintLayout, false);
            CardView cardView = (CardView) inflate;
            int i11 = R.id.yandex_banner_view;
            BannerAdView bannerAdView = (BannerAdView) ViewFinder.findById(i11, inflate);
            // If the layout lacks the banner view, the failure is reported and the holder stays
            // null, so the next call inflates again.
            if (bannerAdView != null) {
                BannerCardHolder bannerCardHolder2 = new BannerCardHolder(cardView, cardView, bannerAdView, 2);
                constraintLayout.addView(cardView);
                // The card has only just been added and has not been laid out, so its width is 0
                // and the size comes from the screen width.
                BannerAdSize computeBannerSize = computeBannerSize(cardView, 0, 0);
                this.secondaryBinding = bannerCardHolder2;
                // Size, unit id and listener are all set before loadAd, so the request and its
                // callbacks use them.
                bannerAdView.setAdSize(computeBannerSize);
                bannerAdView.setAdUnitId(BannerAdController.bannerAdUnitId);
                bannerAdView.setBannerAdEventListener(this);
                bannerAdView.loadAd(createAdRequest());
                return;
            }
            ResourceLookupError.report("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i11)));
            return;
        }
        // Later calls keep the existing card and only request a new ad into it.
        bannerCardHolder.bannerView.loadAd(createAdRequest());
    }

    @Override // com.yandex.mobile.ads.banner.BannerAdEventListener
    public final void onAdClicked() {
        AppLogger.log("Yandex.SmallBannerAd", "onAdClicked");
    }

    @Override // com.yandex.mobile.ads.banner.BannerAdEventListener
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
        AppLogger.log("Yandex.SmallBannerAd", "onAdFailedToLoad " + adRequestError);
    }

    @Override // com.yandex.mobile.ads.banner.BannerAdEventListener
    public final void onAdLoaded() {
        AppLogger.log("Yandex.SmallBannerAd", "onAdLoaded");
    }

    /**
     * Impression, leave and return events are ignored; only click, load and failure are logged
     * under the Yandex.SmallBannerAd tag.
     */
    @Override // com.yandex.mobile.ads.banner.BannerAdEventListener
    public final void onImpression(ImpressionData impressionData) {
    }

    @Override // com.yandex.mobile.ads.banner.BannerAdEventListener
    public final void onLeftApplication() {
    }

    @Override // com.yandex.mobile.ads.banner.BannerAdEventListener
    public final void onReturnedToApplication() {
    }
}
