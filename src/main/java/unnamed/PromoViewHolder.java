/*
 * Wraps the root RelativeLayout of a BottomAdBannerBinding, passing it to the superclass. The
 * constructor stores the presenter, binding and view model, then fixes the root's layout height to
 * the promo_height dimension in pixels.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import fenbenor.me.R;

public final class PromoViewHolder extends androidx.recyclerview.widget.v {
   public final PromoPresenter promoPresenter;
   public final BottomAdBannerBinding binding;
   public final AppPreferences promoViewModel;

   public PromoViewHolder(PromoPresenter promoPresenter, BottomAdBannerBinding binding, AppPreferences promoViewModel) {
      super((RelativeLayout)binding.root);
      // A null promoViewModel throws NullPointerException here, before any field is set.
      promoViewModel.getClass();
      this.promoPresenter = promoPresenter;
      View view = (RelativeLayout)binding.root;
      this.binding = binding;
      this.promoViewModel = promoViewModel;
      ViewGroup.LayoutParams lp = view.getLayoutParams();
      // The root must already have layout params, or this throws before the height is set.
      lp.getClass();
      lp.height = view.getContext().getResources().getDimensionPixelSize(R.dimen.promo_height);
   }
}
