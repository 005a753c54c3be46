// Material's dismissal of a bar with a given event (protected in BaseTransientBottomBar, so reached from its
// package): the snackbar's action click (ClickDispatcher code 24) dismisses it as an action dismissal.
package com.google.android.material.snackbar;

public final class SnackbarDismissAccess {
    private SnackbarDismissAccess() {}

    public static void dismiss(BaseTransientBottomBar<?> bar, int event) {
        bar.dispatchDismiss(event);
    }
}
