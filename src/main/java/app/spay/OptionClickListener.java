/*
 * Turns a click into an event dispatched through the fragment's view model. Action 0 sends
 * ClickingNo, 1 sends ClickingYes, and any other value sends ClickingDismiss. The view model is
 * fetched on every click and cast to ViewCallbacks.
 */
package app.spay;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final int action;
    public final DivaricationFragment fragment;

    public OptionClickListener(DivaricationFragment divaricationFragment, int i) {
        this.action = i;
        this.fragment = divaricationFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BaseBindingFragment fragment = this.fragment;
        switch (action) {
            case 0:
                ((ViewCallbacks) fragment.getViewModel()).dispatch(ClickingNo.INSTANCE);
                return;
            case 1:
                ((ViewCallbacks) fragment.getViewModel()).dispatch(ClickingYes.INSTANCE);
                return;
            default:
                ((ViewCallbacks) fragment.getViewModel()).dispatch(ClickingDismiss.INSTANCE);
                return;
        }
    }
}
