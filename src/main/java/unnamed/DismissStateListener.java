package unnamed;

import android.content.DialogInterface;

import androidx.compose.runtime.MutableState;

/**
 * The account-deletion dialog's dismiss listener (DialogInvoker): the screen's "dialog shown" state, set to true
 * before the dialog appears, turns false again when the dialog goes, whichever button closed it. kind is the
 * decompiler's case number of the merged listener.
 */
public final class DismissStateListener implements DialogInterface.OnDismissListener {
    public final MutableState state;
    public final int kind;

    public DismissStateListener(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        state.setValue(Boolean.FALSE);
    }
}
