/*
 * Function0 callback that acts on its mode when invoked. Mode 0 takes a snapshot of the current
 * user for account deletion. If that throws IllegalArgumentException it shows a busy toast.
 * Otherwise it sets the shared state to true and shows a confirmation dialog. Its confirm button
 * carries the snapshot, and its dismiss listener gets the same state. Any other mode stores
 * technical-support bottom-sheet data titled with the password-recovery dialog title. Every path
 * returns Unit.INSTANCE.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import java.util.Objects;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import fenbenor.me.R;

public final class DialogInvoker implements Function0 {
    public final int mode;
    public final Context context;
    public final MutableState state;

    public DialogInvoker(Context context, MutableState state, int mode) {
        this.mode = mode;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        MutableState state = this.state;
        Context context = this.context;
        switch (mode) {
            // Asks to confirm the account deletion, or shows a toast while it cannot start.
            case 0:
                {
                    AccountDeletionRequest deleteRequest;
                    try {
                        deleteRequest = fenbenor.me.services.AccountSession.INSTANCE.snapshotCurrentUser();
                    } catch (IllegalArgumentException e) {
                        Toast.makeText(context, R.string.delete_account_busy, Toast.LENGTH_SHORT).show();
                        return Unit.INSTANCE;
                    }
                    // The state is set only after the snapshot succeeds, so the busy path leaves
                    // it unchanged.
                    state.setValue(Boolean.TRUE);
                    new AlertDialog.Builder(context)
                            .setTitle(R.string.account_delete_account_info_title)
                            .setMessage(R.string.account_delete_account_info_text)
                            .setNegativeButton(R.string.no, new DialogButtonListener(1))
                            .setPositiveButton(R.string.delete_account_confirm, new ActionClickListener(3, context, deleteRequest))
                            .setOnDismissListener(new DismissStateListener(state, 1))
                            .create()
                            .show();
                    return Unit.INSTANCE;
                }
            // Covers every mode other than 0, not just one other value.
            default:
                // requireNonNull throws NullPointerException if getString returns null.
                state.setValue(new ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheetData(Objects.requireNonNull(context.getString(ru.evtatia.sdk.auth.R.string.auth_password_recovery_dialog_title))));
                return Unit.INSTANCE;
        }
    }
}
