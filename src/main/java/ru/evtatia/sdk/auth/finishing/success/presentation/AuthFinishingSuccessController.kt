/*
 * Connects a RuntimeViewModel to AuthFinishingSuccessScreen and to a confirmation dialog. State
 * collected from the view model is mapped through resourceMapper into a UI state, which starts at
 * Progress. Items collected from b go to showEffect, and every item from c becomes a default error
 * notice sent through a channel. Screen and dialog callbacks send LoadAcquire or LoadAccount
 * actions. A one-time launch effect picks the first action from accessToken and info.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import flowcompose.CollectEffects as collectAsEffect
import flowcompose.collectAsMappedState
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.dialogs.ChoiceDialog
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.march.RuntimeViewModel

@Composable
fun AuthFinishingSuccessController(
    viewModel: RuntimeViewModel<AuthFinishingSuccess.State, AuthFinishingSuccess.Action, AuthFinishingSuccess.Effect>,
    resourceMapper: ResourceMapper,
    processType: ProcessType,
    processId: String,
    accessToken: String,
    info: ApplicationInfo?,
    result: BindSocialAccountResult?,
    showEffect: (AuthFinishingSuccess.Effect) -> Unit,
    onReset: () -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // rememberSaveable keeps the dialog open across activity recreation, not just recomposition.
    var isCancelDialogShown by rememberSaveable { mutableStateOf(false) }
    // A Channel with no capacity argument is a rendezvous channel, so each send suspends until the
    // screen receives the notice.
    val noticeChannel = remember { Channel<NoticeItem>() }

    viewModel.b.collectAsEffect {
        showEffect(it)
    }

    viewModel.c.collectAsEffect {
        // The collected item is ignored, so every emission shows the same default error text.
        noticeChannel.send(NoticeItem(context.getString(R.string.auth_default_error)))
    }

    // Progress is shown until the first emission has been mapped.
    val state = viewModel.a.collectAsMappedState(AuthFinishingSuccessUiState.Progress) { state ->
        state.mapToUiState(resourceMapper)
    }.value

    // onAccess and onReloadAcquire both send LoadAcquire and close the dialog. onReloadAccount
    // repeats the same LoadAccount action as the initial load.
    AuthFinishingSuccessScreen(
        state,
        noticeChannel,
        onReject = { isCancelDialogShown = true },
        onAccess = {
            viewModel.a(AuthFinishingSuccess.Action.LoadAcquire(processType, processId))

            isCancelDialogShown = false
        },
        onReloadAccount = {
            viewModel.a(
                AuthFinishingSuccess.Action.LoadAccount(
                    processType,
                    accessToken,
                    result
                )
            )
        },
        onReloadAcquire = {
            viewModel.a(
                AuthFinishingSuccess.Action.LoadAcquire(processType, processId)
            )

            isCancelDialogShown = false
        },
        onBack = onBack
    )

    // The dialog is opened only by onReject.
    if (isCancelDialogShown) {
        val dialogTitle = stringResource(id = R.string.auth_allow_access_dialog_title)
        val dialogMessage = stringResource(id = R.string.auth_allow_access_dialog_message)
        val dialogNegativeAction =
            stringResource(id = R.string.auth_allow_access_dialog_negative_action)
        val dialogPositiveAction =
            stringResource(id = R.string.auth_allow_access_dialog_positive_action)

        // The positive and dismiss callbacks do the same thing. The negative callback calls
        // onReset and leaves isCancelDialogShown unchanged.
        ChoiceDialog(
            title = dialogTitle,
            description = dialogMessage,
            negativeAction = dialogNegativeAction,
            positiveAction = dialogPositiveAction,
            cancelable = true,
            negativeActionCallback = onReset,
            positiveActionCallback = {
                viewModel.a(
                    AuthFinishingSuccess.Action.LoadAcquire(processType, processId)
                )

                isCancelDialogShown = false
            },
            dismissCallback = {
                viewModel.a(
                    AuthFinishingSuccess.Action.LoadAcquire(processType, processId)
                )

                isCancelDialogShown = false
            }
        )
    }

    // The constant key runs this effect only when the composable enters composition, so it does
    // not rerun when the parameters change.
    LaunchedEffect(null) {
        // isBlank treats whitespace-only tokens as absent. For example, with accessToken "  " and
        // info null, the effect sends LoadAcquire(processType, processId).
        if (accessToken.isBlank()) {
            val action = if (info != null) {
                AuthFinishingSuccess.Action.LoadAppInfo(info)
            } else {
                AuthFinishingSuccess.Action.LoadAcquire(processType, processId)
            }

            viewModel.a(action)
        } else {
            viewModel.a(
                AuthFinishingSuccess.Action.LoadAccount(
                    processType,
                    accessToken,
                    result
                )
            )
        }
    }
}
