/*
 * Click listener shared by two card views. Kind 0 sends ScrollMarker.SECONDARY to the fragment's
 * CardsViewModel; any other kind sends PRIMARY.
 */
package spay.internal;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {
   public final int kind;
   public final ActivityCollector fragment;

   public CardClickListener(ActivityCollector fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      BaseFragment fragment = this.fragment;
      // The mapping runs the other way from ButtonClickListener: here kind 0 gives SECONDARY.
      switch(kind) {
      case 0:
         ((CardsViewModel)fragment.getViewModel()).handle(ScrollMarker.SECONDARY);
         break;
      default:
         ((CardsViewModel)fragment.getViewModel()).handle(ScrollMarker.PRIMARY);
      }

   }
}
