/*
 * Turns each DeleteAccountUiState into at most one AlertDialog on the activity. Every emission
 * first dismisses whatever dialog the shared reference holds. It then does one of three things:
 * shows nothing, tells the activity the account is gone, or builds a new dialog whose message and
 * buttons depend on the state. The new dialog is stored back in the reference so the next emission
 * can dismiss it.
 */
package unnamed

import android.app.AlertDialog
import android.widget.ProgressBar
import kotlin.jvm.internal.Ref
import fenbenor.me.MainActivity
import fenbenor.me.R
import fenbenor.me.services.AccountSession

class DeleteAccountDialogCollector(
  val dialog: Ref.ObjectRef<AlertDialog?>,
  val activity: MainActivity,
  val onSignInToDeleteAccount: Lazy<*>
) : UiStateCollector<DeleteAccountUiState> {

  override suspend fun emit(state: DeleteAccountUiState) {
    dialog.element?.dismiss()
    dialog.element = null
    val deleteAccountState = state.state
    val canReauthenticate = state.canReauthenticate
    // No dialog is shown for an idle flow or once the user has dismissed a failure, so the dialog
    // dismissed above stays closed.
    if (deleteAccountState == DeleteAccountState.IDLE || state.failureDismissed) {
      return
    }
    if (deleteAccountState == DeleteAccountState.COMPLETED) {
      // The activity is told only when the deleted account is still the active one.
      if (AccountSession.isActiveAccount(state.accountId)) {
        activity.onAccountDeleted()
      }
      return
    }
    val builder = AlertDialog.Builder(activity).setTitle(R.string.delete_account_title)
    when (deleteAccountState) {
      // States still in progress show a spinner that cannot be cancelled.
      DeleteAccountState.DELETING, DeleteAccountState.FINALIZING -> {
        builder.setMessage(
          if (deleteAccountState == DeleteAccountState.DELETING) {
            R.string.delete_account_pending
          } else {
            R.string.delete_account_finalizing
          }
        )
          .setView(ProgressBar(activity))
          .setCancelable(false)
      }
      // A finalization failure offers only a retry button, and the dialog cannot be cancelled.
      DeleteAccountState.FINALIZATION_FAILED -> {
        builder.setMessage(R.string.delete_account_guest_failed)
          .setCancelable(false)
          .setPositiveButton(R.string.delete_account_retry, ActionClickListener(0, activity, state))
      }
      else -> {
        // OUTCOME_UNKNOWN takes priority over canReauthenticate when the message is chosen. The
        // remaining states show the generic failure text.
        builder.setMessage(
          if (deleteAccountState == DeleteAccountState.OUTCOME_UNKNOWN) {
            R.string.delete_account_unknown
          } else if (canReauthenticate) {
            R.string.delete_account_reauthenticate
          } else {
            R.string.delete_account_failed
          }
        )
          .setNegativeButton(R.string.delete_account_close, CloseDialogListener(state, 0))
          .setOnCancelListener(CancelDialogListener(state))
        // The sign-in button appears only when reauthentication is possible; the close and cancel
        // handlers are always attached in this branch.
        if (canReauthenticate) {
          builder.setPositiveButton(
            R.string.delete_account_sign_in,
            ActionClickListener(state, onSignInToDeleteAccount)
          )
        }
      }
    }
    dialog.element = builder.create().also(AlertDialog::show)
  }
}
