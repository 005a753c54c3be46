/*
 * Dialog show listener with two roles chosen by kind. Kind 0 expands a BottomSheetBehavior held as
 * target. Any other kind passes the dialog to MainDialogFragment.m, with target cast to that
 * fragment.
 */
package spay.internal;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ru.evtatia.sdk.kassa.payments.ui.MainDialogFragment;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
   public final int kind;
   public final Object target;

   public BottomSheetShowListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onShow(DialogInterface dialog) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         BottomSheetBehavior behavior = (BottomSheetBehavior)target;
         // With a null target, kind 0 does nothing when the dialog shows.
         if (behavior != null) {
            // 3 is the expanded state
            behavior.setState(3);
         }
         break;
      default:
         MainDialogFragment.m((MainDialogFragment)target, dialog);
      }

   }
}
