/*
 * Connects the auth-finishing-failure view model to its screen and to a support contacts bottom
 * sheet. Incoming effects open the sheet, start a phone call or email to the given contacts, or
 * leave through onBack. Every value from the second collector becomes a generic error notice in a
 * local channel that the screen reads. A remembered flag controls whether the sheet is shown.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package ru.evtatia.sdk.auth.finishing.failure.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure
import ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet.SupportBottomSheet
import ru.evtatia.sdk.auth.utils.callPhone
import ru.evtatia.sdk.auth.utils.sendEmail
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideModalBottomSheet
import ru.evtatia.sdk.march.t

@Composable
fun AuthFinishingFailureController(
    viewModel: t<AuthFinishingFailure.State, Any, AuthFinishingFailure.Effect>,
    supportPhone: String,
    supportEmail: String,
    failure: String,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // One remembered channel carries notices from callPhone, sendEmail and the error collector to
    // the screen. A default Channel() is rendezvous, so each send waits for the screen to receive.
    val effects: Channel<NoticeItem> = remember { Channel() }

    // Created even while the sheet is hidden, so the state persists as the sheet enters and leaves
    // composition.
    val state = rememberModalBottomSheetState()
    val composableScope = rememberCoroutineScope()
    // Set to true only by ShowContactsDialog and back to false only by hideSupportSheet.
    val supportSheetVisible = remember { mutableStateOf(false) }

    events.CollectEvents(viewModel.b) { effect ->
        when (effect) {
            is AuthFinishingFailure.Effect.ShowContactsDialog -> supportSheetVisible.value = true
            is AuthFinishingFailure.Effect.CallPhone -> context.callPhone(supportPhone, effects)
            is AuthFinishingFailure.Effect.SendEmail -> context.sendEmail(supportEmail, notices = effects)
            is AuthFinishingFailure.Effect.Finish -> onBack()
        }
    }

    // The collected value is ignored. Each emission sends the same auth_default_error notice,
    // suspending until the screen takes it.
    events.CollectEvents(viewModel.c) { _ ->
        NoticeItem.error(context.getString(R.string.auth_default_error)).let { message ->
            effects.send(message)
        }
    }

    // Each mapping passes the failure text from the parameters along with the state.
    val uiState = g6.c.s(
        viewModel.a,
        AuthFinishingFailureUiState.Init
    ) { mapToUiState(failure, it) }.value

    AuthFinishingFailureScreen(
        uiState,
        effects,
        { viewModel.a(AuthFinishingFailure.Action.OpenContacts) },
        { viewModel.a(AuthFinishingFailure.Action.Confirm) },
        onBack
    )

    // Reading the flag during composition means any change to it adds or removes the sheet.
    if (mapStateValue(supportSheetVisible)) {
        SupportBottomSheet(
            supportPhone,
            state,
            { viewModel.a(AuthFinishingFailure.Action.OpenEmail) },
            { viewModel.a(AuthFinishingFailure.Action.OpenPhone) },
            {
                dismissSupportSheet(state, composableScope, supportSheetVisible)
            }
        )
    }
}

private fun mapStateValue(state: MutableState<Boolean>) = state.value

// Hides the sheet and marks it invisible once hiding is done.
private fun dismissSupportSheet(
    state: SheetState,
    composableScope: CoroutineScope,
    supportSheetVisible: MutableState<Boolean>
) {
    hideModalBottomSheet(
        state,
        {
            // The flag is cleared inside the hide callback. Clearing it first would remove the
            // sheet from composition before hiding completes.
            hideSupportSheet(supportSheetVisible)
        },
        composableScope
    )
}

private fun hideSupportSheet(
    supportSheetVisible: MutableState<Boolean>
) {
    supportSheetVisible.value = false
}

private fun mapToUiState(
    failure: String,
    it: AuthFinishingFailure.State
) = it.mapToUiState(failure)
