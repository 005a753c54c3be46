/*
 * Runs the Sber ID sign-in screen by wiring a RuntimeViewModel's effects, exceptions and states
 * into Compose UI. Finish closes the screen, and OpenSberDialog shows an access-confirmation
 * dialog. Open launches SBOL with values read from the host activity's intent, and any other
 * effect goes to the caller's showEffect. Both SBOL launches and failures report through one
 * shared Channel of Notice values, which SberIdScreen consumes. Confirming the dialog or pressing
 * retry sends Open, while declining or dismissing the dialog sends Cancel.
 */
package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import composeutils.collectFlow
import composeutils.collectMappedState

import kotlinx.coroutines.channels.Channel

import noticeutils.noticeFromResource

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberId
import ru.evtatia.sdk.auth.utils.findActivity
import ru.evtatia.sdk.auth.utils.openSbol
import ru.evtatia.sdk.guiCompose.views.dialogs.ConfirmationDialog
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel

@Composable
internal fun SberIdController(
    viewModel: RuntimeViewModel<SberId.State, SberId.Action, SberId.Effect>,
    dialogTitle: String,
    showEffect: (SberId.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so the same channel outlives recomposition, since openSbol, the exception
    // collector and SberIdScreen must all share one instance.
    val callFlow = remember { Channel<Notice>() }
    val activity = context.findActivity()
    val intent = activity?.intent
    // rememberSaveable keeps the dialog's visibility across activity recreation, so an open dialog
    // is restored rather than lost.
    var isSberDialogVisible by rememberSaveable {
        mutableStateOf(false)
    }

    collectFlow(viewModel.effects) {
        when (it) {
            is SberId.Effect.Finish -> onBack.invoke()
            is SberId.Effect.OpenSberDialog -> isSberDialogVisible = true
            is SberId.Effect.Open -> {
                // SBOL needs both extras from the launching intent. If either extra or the
                // activity itself is missing, the view model receives Cancel instead.
                val returnUrl = intent?.getStringExtra("ru.evtatia.sdk.auth.sberReturnUrl")
                val oauthCodeParameters = intent?.getParcelableExtra<SberOauthCodeParameters>("ru.evtatia.sdk.auth.sberOauthCodeParameters")
                if (returnUrl != null && oauthCodeParameters != null) {
                    openSbol(context, oauthCodeParameters, returnUrl, callFlow)
                } else {
                    viewModel.invoke(SberId.Action.Cancel)
                }
            }
            else -> showEffect.invoke(it)
        }
    }

    // Any failure is reported as the default error notice
    collectFlow(viewModel.exceptions) {
        // Channel() with no capacity is a rendezvous channel, so this send suspends until
        // SberIdScreen receives the notice.
        callFlow.send(noticeFromResource(R.string.auth_default_error, "getString(...)", context))
    }

    // Until the first state arrives and is mapped, the screen renders SberIdUiState.Empty.
    val state = collectMappedState(viewModel.states, SberIdUiState.Empty) { state -> state.mapToUiState() }.value
    SberIdScreen(
        state = state,
        callFlow,
        onBack = onBack,
        onRetry = { viewModel.invoke(SberId.Action.Open) }
    )
    // Each callback hides the dialog before dispatching, so the dialog is not redrawn on the next
    // recomposition.
    if (isSberDialogVisible) {
        ShowAccessDialog(
            dialogTitle,
            { isSberDialogVisible = false; viewModel.invoke(SberId.Action.Open) },
            { isSberDialogVisible = false; viewModel.invoke(SberId.Action.Cancel) },
            { isSberDialogVisible = false; viewModel.invoke(SberId.Action.Cancel) }
        )
    }
}

@Composable
private fun ShowAccessDialog(
    dialogTitle: String,
    onDialogConfirm: () -> Unit,
    onDialogSecondButtonClick: () -> Unit,
    onDialogDismiss: () -> Unit
) {
    val dialogMessage = stringResource(id = R.string.auth_allow_access_dialog_message)
    val dialogFirstButtonName = stringResource(id = R.string.auth_loading_social_account_dialog_ok)
    val dialogSecondButtonName = stringResource(id = R.string.auth_loading_social_account_dialog_cancel)
    // The dialog is cancelable, and the caller maps dismissal to the same Cancel action as the
    // secondary button.
    ConfirmationDialog(
        title = dialogTitle,
        message = dialogMessage,
        primaryButtonText = dialogFirstButtonName,
        secondaryButtonText = dialogSecondButtonName,
        onPrimaryButtonClick = onDialogConfirm,
        onSecondaryButtonClick = onDialogSecondButtonClick,
        onDismiss = onDialogDismiss,
        cancelable = true
    )
}
