package unnamed

import android.content.DialogInterface
import fenbenor.me.services.AccountSession

/** DeleteAccountDialogCollector's name for the phases of a deletion that the screens show. */
typealias DeleteAccountState = DeletionPhase

/** DeleteAccountDialogCollector's name for a collector of a UI state flow. */
typealias UiStateCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>

/**
 * What the deletion dialogs show of AccountSession's published deletion state: its phase, whether the
 * user has already dismissed its end, and whether signing in again could let it succeed.
 */
class DeleteAccountUiState(@JvmField val source: DeletionState) : SessionStateHolder(source.attemptId, source.phase) {
    override val state: DeleteAccountState get() = source.phase ?: DeleteAccountState.IDLE
    val failureDismissed: Boolean get() = source.dismissed
    /** AccountSession.deleteAccount refuses an account whose session is no longer authenticated. */
    val canReauthenticate: Boolean get() = source.error?.message == "Reauthentication required"
}

/** The deletion dialog's close button: the attempt's end counts as seen. */
class CloseDialogListener(private val state: DeleteAccountUiState, @Suppress("UNUSED_PARAMETER") kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AccountSession.dismissDeletion(state.source.attemptId)
    }
}

/** The deletion dialog cancelled (back or outside tap): the attempt's end counts as seen. */
class CancelDialogListener(private val state: DeleteAccountUiState) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        AccountSession.dismissDeletion(state.source.attemptId)
    }
}
