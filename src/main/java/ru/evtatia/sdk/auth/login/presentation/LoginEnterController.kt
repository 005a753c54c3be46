/*
 * Connects the login-entry view model to the LoginEnterScreen composable and owns the transient UI
 * around it: an error-notice channel, a wait-confirmation bottom sheet, an expiry dialog and a
 * password-recovery success dialog. Effects collected through CollectEffects decide which piece of
 * local state changes, and the composable then shows the sheet or dialogs from that state. Screen
 * callbacks go back to the view model as LoginEnter actions through the small private extension
 * helpers at the end.
 */
package ru.evtatia.sdk.auth.login.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.navigation.findNavController

import flowcompose.CollectEffects
import flowcompose.collectAsMappedState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

import org.threeten.bp.OffsetDateTime

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.auth.login.LoginEnterViewModel as t

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginEnterController(
    viewModel: t,
    config: Config,
    resourceMapper: ResourceMapper,
    processId: String,
    expireAt: OffsetDateTime,
    processType: ProcessType,
    showPasswordRecoverySuccess: Boolean,
    onBack: () -> Unit,
    showEffect: (LoginEnter.Effect) -> Unit
) {
    val context = LocalContext.current
    // The channel is created once per composition and shared by the screen and the error helpers,
    // so notices pushed here reach the email field.
    val emailTextState = remember { Channel<NoticeItem>() }
    val navController = LocalView.current.findNavController()
    // Uses plain remember, so an open wait-confirmation sheet does not survive a configuration
    // change, unlike the two saveable dialog flags below.
    val waitConfirmationState = remember { mutableStateOf<WaitConfirmationBottomSheetData?>(null) }
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    val expireDialogState = rememberSaveable { mutableStateOf(false) }
    // The parameter is read only on first composition; a later change to
    // showPasswordRecoverySuccess does not reopen or close the dialog once this state exists.
    val passwordRecoveryState =
        rememberSaveable { mutableStateOf(showPasswordRecoverySuccess) }

    viewModel.b.CollectEffects { effect ->
        when (effect) {
            is LoginEnter.Effect.ShowFailure -> {
                // Parameter failures only produce a notice when parameterNames is non-null and
                // contains "value"; any other IllegalParametersFailure is dropped without
                // feedback.
                when (effect.failure) {
                    is IllegalParametersFailure -> {
                        (effect.failure as IllegalParametersFailure).parameterNames?.let { names ->
                            if ("value" in names) {
                                emailTextState.noticeError(
                                    context.getString(
                                        R.string.auth_login_illegal_value_error
                                    )
                                )
                            }
                        }
                    }

                    else -> {
                        // All three conditions must hold: auto-enrollment enabled, a
                        // FeatureFailure, and an ErrorAccountNotFound inside it. Only then does
                        // the user go to the loading screen with isForcedRegistration set to true
                        // instead of seeing an error.
                        if (config.enableAutoEnrollment && effect.failure is FeatureFailure && (effect.failure as FeatureFailure).error is ErrorAccountNotFound) {
                            navController.navigate(
                                R.id.authLoadingFragment,
                                bundleOf("isForcedRegistration" to true),
                                BaseFragment.navOptions
                            )
                        } else {
                            // The callback receives an expiry time and opens the wait-confirmation
                            // sheet for it. Other failures are left to handleFailure to turn into
                            // notices using resourceMapper.
                            emailTextState.handleFailure(
                                effect.failure,
                                resourceMapper
                            ) { waitExpireTime ->
                                waitConfirmationState.setWaitConfirmationFromExpiry(
                                    waitExpireTime
                                )
                            }
                        }
                    }
                }
            }

            is LoginEnter.Effect.ShowExpireDialog -> expireDialogState.value = true
            else -> showEffect(effect)
        }
    }

    // The emitted value is not inspected; every emission shows the same default error text in the
    // email notice channel.
    viewModel.c.CollectEffects {
        emailTextState.noticeError(context.getString(R.string.auth_default_error))
    }
    // Content(true) is the state shown until the first emission is mapped through mapToUiState.
    LoginEnterScreen(
        viewModel.a.collectAsMappedState(LoginEnterUiState.Content(true)) { mapToUiState(it) }.value,
        emailTextState,
        onBack,
        { viewModel.a(LoginEnter.Action.LoginChanged(it)) },
        { viewModel.checkExpiration(processId, expireAt) }
    )
    // The sheet stays in composition while the state is non-null, so clearing the state is what
    // removes it.
    waitConfirmationState.value?.let { waitConfirmationData ->
        WaitConfirmationBottomSheet(
            waitConfirmationData,
            sheetState,
            {
                sheetState.dismissBottomSheet(
                    scope = scope,
                    state = waitConfirmationState
                )
            }
        )
    }

    // This flag and the recovery flag below are independent, so both dialogs can be shown at the
    // same time.
    if (expireDialogState.value) {
        ExpireDialog(
            resourceMapper,
            processType,
            { viewModel.restartProcess() },
            { expireDialogState.dismissExpireDialog() }
        )
    }

    if (passwordRecoveryState.value) {
        PasswordRecoverySuccessDialog(
            restartProcess = { viewModel.restartProcess() },
            dismiss = { passwordRecoveryState.dismissPasswordRecovery() }
        )
    }
}

@Composable
private fun PasswordRecoverySuccessDialog(
    restartProcess: () -> Unit,
    dismiss: () -> Unit
) {
    // The positive button restarts the process; a dismiss request only hides the dialog.
    ru.evtatia.sdk.guiCompose.views.dialogs.OneAnswerDialog(
        title = stringResource(R.string.auth_password_recovery_success_dialog_title),
        body = stringResource(R.string.auth_password_recovery_success_dialog_description),
        positiveButtonText = stringResource(R.string.auth_password_recovery_success_dialog_action),
        positiveAction = restartProcess,
        onDismissRequest = dismiss
    )
}

@OptIn(ExperimentalMaterial3Api::class)
private fun SheetState.dismissBottomSheet(
    scope: CoroutineScope,
    state: MutableState<WaitConfirmationBottomSheetData?>
) {
    // The callback that nulls the state is handed to hideModalBottomSheet, which runs in the given
    // scope. The sheet is then removed from composition through that state.
    hideModalBottomSheet(this, { state.value = null }, scope)
}

private fun t.checkExpiration(
    processId: String,
    expireAt: OffsetDateTime
) {
    // Wraps the process id and expiry into a CheckExpiration action; the result comes back as a
    // ShowExpireDialog effect when the handler above receives one.
    this.a(LoginEnter.Action.CheckExpiration(processId, expireAt))
}

private fun MutableState<WaitConfirmationBottomSheetData?>.setWaitConfirmationFromExpiry(waitExpireTime: OffsetDateTime) {
    // Setting a non-null value is what makes the bottom sheet appear on the next recomposition.
    value = WaitConfirmationBottomSheetData(waitExpireTime)
}

private fun MutableState<Boolean>.dismissExpireDialog() {
    this.value = false
}

private fun t.restartProcess() {
    // Used by both the expiry dialog and the password-recovery dialog, so either one restarts the
    // same process.
    this.a(LoginEnter.Action.RestartProcess)
}

private fun MutableState<Boolean>.dismissPasswordRecovery() {
    // Clears the saveable flag so the success dialog stays closed after recreation too.
    value = false
}
