/*
 * Composable that connects the email-confirmation view model to its screen, the expire dialog and
 * the wait bottom sheet. It keeps local UI state in remembered objects: a notice channel, the
 * wait-sheet data, the sheet state and a flag for the expire dialog. Effects from the view model
 * pass through handleEffect, which writes that state or forwards the effect to showEffect. The
 * view model's state is mapped to EmailConfirmUiState for the screen. Screen callbacks become
 * EmailConfirm actions sent to the view model, and a one-time launch sends screen analytics.
 */
@file:JvmName("EmailConfirmControllerKt")

package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import org.threeten.bp.OffsetDateTime
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.march.t

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmailConfirmController(
    viewModel: t<EmailConfirm.State, ru.evtatia.sdk.auth.email.confirm.ErrorDialogModel, EmailConfirm.Effect>,
    config: RemoteConfig?,
    resourceMapper: ResourceMapper,
    processType: ProcessType,
    productType: Config.ProductType,
    isProcessing: Boolean,
    processId: String,
    email: String,
    codeLength: Int,
    expireAt: OffsetDateTime,
    nextAvailableFrom: OffsetDateTime,
    onBack: () -> Unit,
    showEffect: (EmailConfirm.Effect) -> Unit
) {
    val context = LocalContext.current
    // Notices shown by the screen
    val emailState: Channel<NoticeItem> = remember { Channel() }
    val coroutineScope = rememberCoroutineScope()
    val waitState = remember { mutableStateOf<WaitConfirmationBottomSheetData?>(null) }
    val sheetState = rememberModalBottomSheetState(false)
    // rememberSaveable keeps the expire-dialog flag across activity recreation. waitState uses
    // plain remember, so an open wait sheet is not restored after recreation.
    val expireState = rememberSaveable { mutableStateOf(false) }
    events.CollectEvents(viewModel.b) { effect: EmailConfirm.Effect ->
        handleEffect(effect, emailState, resourceMapper, showEffect, waitState, expireState)
    }

    // Any runtime error shows the default error notice
    events.CollectEvents(viewModel.c) {
        emailState.send(
            NoticeItem.error(context.getString(R.string.auth_default_error))
        )
    }

    val emailUiState by g6.c.s(
        viewModel.a,
        EmailConfirmUiState.Init,
        remember(resourceMapper, email, nextAvailableFrom) {
            mapToUIStateTransformation(resourceMapper, email, nextAvailableFrom)
        }
    )
    EmailConfirmScreen(
        emailUiState,
        emailState,
        isProcessing,
        config,
        processType,
        productType,
        { viewModel.a(EmailConfirm.Action.ToEmailEntered) },
        { viewModel.a(EmailConfirm.Action.CodeChanged(it, codeLength)) },
        { viewModel.a(EmailConfirm.Action.OffersChecked(it)) },
        { viewModel.a(EmailConfirm.Action.Retry(processType, processId)) },
        { viewModel.a(EmailConfirm.Action.CheckExpiration(processType, processId, expireAt)) },
        { viewModel.a(EmailConfirm.Action.ShowHelp) },
        { viewModel.a(EmailConfirm.Action.Forgot(processType, processId)) },
        onBack
    )

    if (expireState.value) {
        // The dialog stays composed while the flag is true. Its last callback clears the flag,
        // which removes the dialog on the next recomposition.
        ExpireDialog(
            resourceMapper,
            processType,
            { viewModel.a(EmailConfirm.Action.RestartProcess) },
            { expireState.value = false }
        )
    }

    waitState.value?.run {
        WaitConfirmationBottomSheet(this, sheetState) {
            // The completion callback sets waitState to null, and that stops the sheet from being
            // composed once hiding is done.
            ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideModalBottomSheet(sheetState, { waitState.value = null }, coroutineScope)
        }
    }

    // The Unit key means the analytics action runs once when the controller enters composition and
    // is not repeated on recomposition.
    LaunchedEffect(Unit) {
        viewModel.a(EmailConfirm.Action.SendAnalyticsForScreen(processType))
    }
}

/**
 * Returns a lambda that captures the three values, so every state passed through it is mapped with
 * the email and nextAvailableFrom that were current when it was built.
 */
private fun mapToUIStateTransformation(
    resourceMapper: ResourceMapper,
    email: String,
    nextAvailableFrom: OffsetDateTime
): (EmailConfirm.State) -> EmailConfirmUiState = {
    it.mapToUiState(resourceMapper, email, nextAvailableFrom)
}
