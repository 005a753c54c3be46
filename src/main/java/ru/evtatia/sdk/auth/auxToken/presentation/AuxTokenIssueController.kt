/*
 * Connects an aux-token issue view model to its Compose screen and an allow-access confirm dialog.
 * View-model states are mapped to UI state through ResourceMapper. Issue-failure effects and
 * view-model exceptions become error notices on one shared channel, and all other effects go to
 * the caller's showEffect. Both user paths send an IssueAuxToken action built from the same access
 * token, scopes and client id. A saveable Boolean decides whether the dialog is drawn: the
 * screen's callback opens it, and dismissing the dialog closes it.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.api.auxAuthorization.model.AuxTokenScope
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.guiCompose.views.dialogs.ConfirmDialog
import ru.evtatia.sdk.auth.R
import flows.observe
import flows.observeAsState

@Composable
fun AuxTokenIssueController(
    viewModel: RuntimeViewModel<AuxTokenIssue.State, AuxTokenIssue.Action, AuxTokenIssue.Effect>,
    accessToken: String,
    scopes: List<AuxTokenScope>,
    authCenterClientId: String,
    resourceMapper: ResourceMapper,
    showEffect: (AuxTokenIssue.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // remember keeps one channel across recompositions. With no capacity given, it is a rendezvous
    // channel, so each send waits until a receiver takes the notice.
    val noticeChannel = remember { Channel<NoticeItem>() }
    // rememberSaveable keeps the dialog flag through configuration changes, so an open dialog is
    // drawn again afterwards. The flag starts false.
    val showAccessDialog = rememberSaveable { createDialogState() }

    viewModel.effects.observe { effect ->
        when (effect) {
            is AuxTokenIssue.Effect.AuxTokenIssueFailed -> {
                val notice = resourceMapper.map(effect.failure)
                noticeChannel.noticeError(notice)
            }
            else -> showEffect(effect)
        }
    }

    // Every exception from the view model gets the same generic error text, whatever its cause.
    viewModel.exceptions.observe {
        val notice = NoticeItem.error(context.getString(R.string.auth_default_error))
        noticeChannel.send(notice)
    }

    // Progress is the UI state used until the first view-model state has been mapped.
    val viewState = viewModel.states.observeAsState(AuxTokenIssueUiState.Progress) { state ->
        mapStateToUiState(resourceMapper, state)
    }.value

    val onAllowAccess = { requestAuxToken(viewModel, accessToken, scopes, authCenterClientId) }
    val onRequireToAllowAccess = { openAccessDialog(showAccessDialog) }

    AuxTokenIssueScreen(viewState, noticeChannel, onBack, onAllowAccess, onRequireToAllowAccess)

    // Reading the flag here makes the controller recompose when the flag flips, which adds or
    // removes the dialog.
    if (showAccessDialog.value) {
        ShowAccessDialog(
            onBack = onBack,
            onAllowAccess = { issueAuxToken(viewModel, accessToken, scopes, authCenterClientId) },
            onDismiss = { closeAccessDialog(showAccessDialog) }
        )
    }
}

@Composable
private fun ShowAccessDialog(onBack: () -> Unit, onAllowAccess: () -> Unit, onDismiss: () -> Unit) {
    // The negative action leaves the screen through onBack, while cancelling only closes the
    // dialog and keeps the screen.
    ConfirmDialog(
        title = stringResource(id = R.string.auth_allow_access_dialog_title),
        message = stringResource(id = R.string.auth_allow_access_dialog_message),
        negativeAction = stringResource(id = R.string.auth_allow_access_dialog_negative_action),
        positiveAction = stringResource(id = R.string.auth_allow_access_dialog_positive_action),
        isCancelable = true,
        onNegativeAction = onBack,
        onPositiveAction = onAllowAccess,
        onDismiss = onDismiss
    )
}

private fun requestAuxToken(
    viewModel: RuntimeViewModel<AuxTokenIssue.State, AuxTokenIssue.Action, AuxTokenIssue.Effect>,
    accessToken: String,
    scopes: List<AuxTokenScope>,
    authCenterClientId: String
) {
    viewModel.handleAction(
        AuxTokenIssue.Action.IssueAuxToken(
            accessToken = accessToken,
            scopes = scopes,
            authCenterClientId = authCenterClientId
        )
    )
}

private fun mapStateToUiState(
    resourceMapper: ResourceMapper,
    state: AuxTokenIssue.State
): AuxTokenIssueUiState = state.mapToUiState(resourceMapper)

private fun createDialogState(): MutableState<Boolean> = mutableStateOf(value = false)

private fun openAccessDialog(showAccessDialog: MutableState<Boolean>) {
    showAccessDialog.value = true
}

private fun closeAccessDialog(showAccessDialog: MutableState<Boolean>) {
    showAccessDialog.value = false
}

private fun issueAuxToken(
    viewModel: RuntimeViewModel<AuxTokenIssue.State, AuxTokenIssue.Action, AuxTokenIssue.Effect>,
    accessToken: String,
    scopes: List<AuxTokenScope>,
    authCenterClientId: String
) {
    viewModel.handleAction(
        AuxTokenIssue.Action.IssueAuxToken(
            accessToken = accessToken,
            scopes = scopes,
            authCenterClientId = authCenterClientId
        )
    )
}
