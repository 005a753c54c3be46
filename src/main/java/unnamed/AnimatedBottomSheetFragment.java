/*
 * Dialog fragment that shows a BottomSheetDialog and can put off its dismissal. dismiss and
 * dismissAllowingStateLoss first hand the work to dismissWithAnimation, and they fall back to the
 * plain superclass calls only when it returns false. When it accepts, the requested mode is saved
 * in waitingForDismissAllowingStateLoss. The static dismissAfterAnimation later reads that flag to
 * finish with the matching superclass call.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class AnimatedBottomSheetFragment extends BaseDialogFragment {
    /**
     * Written on each handled dismissal before any wait, so a later completion keeps the mode the
     * caller asked for.
     */
    private boolean waitingForDismissAllowingStateLoss;

    // Finishes a deferred dismissal in the mode chosen when it was started.
    public static void dismissAfterAnimation(AnimatedBottomSheetFragment fragment) {
        if (fragment.waitingForDismissAllowingStateLoss) {
            fragment.superDismissAllowingStateLoss();
            return;
        }
        fragment.superDismiss();
    }

    @Override
    public void dismiss() {
        if (dismissWithAnimation(false)) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (dismissWithAnimation(true)) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    /**
     * Returns true when it has handled the dismissal itself. That happens only for an
     * BottomSheetDialog whose behavior has J set and that has dismiss-with-animation on.
     */
    public final boolean dismissWithAnimation(boolean allowingStateLoss) {
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
            BottomSheetBehavior behavior = sheetDialog.getBehavior();
            if (behavior.J && sheetDialog.getDismissWithAnimation()) {
                this.waitingForDismissAllowingStateLoss = allowingStateLoss;
                // If P already equals 5 there is nothing to wait for, so the superclass dismissal
                // runs at once and true is still returned.
                if (behavior.P == 5) {
                    if (allowingStateLoss) {
                        super.dismissAllowingStateLoss();
                    } else {
                        super.dismiss();
                    }
                    return true;
                }
                // The dialog's default callback is removed before the SheetHiddenCallback is
                // registered and N(5) is called. Returning true then stops the caller from also
                // dismissing right away.
                if (getDialog() instanceof BottomSheetDialog) {
                    ((BottomSheetDialog) getDialog()).removeDefaultCallback();
                }
                behavior.x(new SheetHiddenCallback(this, 1));
                behavior.N(5);
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.BaseDialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        return new BottomSheetDialog(getContext(), getTheme());
    }

    private void superDismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    private void superDismiss() {
        super.dismiss();
    }
}
