/*
 * Function0 for a tracking fragment. Mode 0 records a story click and posts a PackageAction,
 * carrying the host activity's package name, to the fragment's ProfileScreenModel. Other modes
 * dismiss the fragment's dialog. Both return Unit.
 */
package unnamed;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    public final int mode;
    public final TrackingFragment fragment;

    public ViewModelAction(TrackingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        TrackingFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                fragment.trackStoryClick(5);
                ProfileScreenModel viewModel = ProfileScreenModel.of(fragment);
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so mode 0 needs an attached fragment.
                String packageName = fragment.requireActivity().getPackageName();
                viewModel.getClass();
                viewModel.post(new PackageAction(0, packageName, viewModel));
                return Unit.INSTANCE;
            }
            default: {
                final Dialog dialog = fragment.getDialog();
                // getDialog returns null when there is no dialog, and then nothing happens.
                if (dialog != null) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
