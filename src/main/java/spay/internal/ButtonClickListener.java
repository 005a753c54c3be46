/*
 * Click listener shared by two buttons. Kind 0 sends BadgeState.PRIMARY to the fragment's
 * ButtonsViewModel; any other kind sends SECONDARY.
 */
package spay.internal;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
   public final int kind;
   public final ButtonsFragment fragment;

   public ButtonClickListener(ButtonsFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      BaseFragment fragment = this.fragment;
      // The view model is fetched and cast on every click, so the fragment must supply a
      // ButtonsViewModel by then.
      switch(kind) {
      case 0:
         ((ButtonsViewModel)fragment.getViewModel()).handle(BadgeState.PRIMARY);
         break;
      default:
         ((ButtonsViewModel)fragment.getViewModel()).handle(BadgeState.SECONDARY);
      }

   }
}
