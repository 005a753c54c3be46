/*
 * Turns a tap into a choice on the fragment's view model. The action code fixed at construction
 * picks PRIMARY for 0, SECONDARY for 1 and TERTIARY for any other value.
 */
package spay.internal;

import android.view.View;

public final class ChoiceClickListener implements View.OnClickListener {
    public final int action;
    public final ChoiceFragment presenter;

    public ChoiceClickListener(ChoiceFragment fragment, int i) {
        this.action = i;
        this.presenter = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((ChoiceViewModel) this.presenter.getViewModel()).select(ChoiceOption.PRIMARY);
                return;
            case 1:
                ((ChoiceViewModel) this.presenter.getViewModel()).select(ChoiceOption.SECONDARY);
                return;
            // Every code other than 0 or 1, negative codes included, lands here.
            default:
                ((ChoiceViewModel) this.presenter.getViewModel()).select(ChoiceOption.TERTIARY);
                return;
        }
    }
}
