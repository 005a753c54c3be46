/*
 * Holds a card view and the banner ad view it contains, for use as a BindingHolder. getRoot
 * returns the same cardView for every variant value, so variant never changes which view is the
 * root.
 */
package unnamed;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.yandex.mobile.ads.banner.BannerAdView;

public final class BannerCardHolder implements BindingHolder {
    public final int variant;
    public final CardView cardView;

    public BannerCardHolder(CardView cardView, CardView otherCardView, BannerAdView bannerView, int variant) {
        this.variant = variant;
        this.cardView = cardView;
        this.bannerView = bannerView;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.cardView;
            case 1:
                return this.cardView;
            default:
                return this.cardView;
        }
    }

    public final BannerAdView bannerView;
}
