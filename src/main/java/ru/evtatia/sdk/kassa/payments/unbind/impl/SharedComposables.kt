// The two-factor e-mail screen's content under the name the compiled screen calls (SharedComposables): a progress
// while the session starts, the error with its one action, or the code entry.
@file:JvmName("SharedComposables")

package ru.evtatia.sdk.kassa.payments.unbind.impl

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.two_fa.R
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmErrorState
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmInitState
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmResendState
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmUiState
import ru.evtatia.sdk.two_fa.ui.ConfirmErrorScreen
import unnamed.SharedEventFlow

/**
 * Draws from uiState alone: the error branch's button runs the state's own onButtonClick, and only
 * the code entry gets the code, resend, confirm and help callbacks.
 */
@Composable
fun EmailConfirmContent(
    uiState: EmailConfirmUiState,
    notices: SharedEventFlow,
    onCodeChange: (String) -> Unit,
    onResend: () -> Unit,
    onConfirm: () -> Unit,
    onHelp: () -> Unit,
    onRetry: () -> Unit,
) {
    // The when is a statement, so a state outside these three branches draws nothing.
    when (uiState) {
        is EmailConfirmInitState -> ProgressIndicator(true)
        is EmailConfirmErrorState -> ConfirmErrorScreen(uiState.title, uiState.message, uiState.buttonText, uiState.onButtonClick)
        is EmailConfirmResendState -> EmailCodeEntry(uiState, onCodeChange, onResend, onConfirm, onHelp)
    }
}

/** The e-mail code entry: where the code went, the code, the service's refusal, confirm (open for a whole code), a new code and the help. */
@Composable
private fun EmailCodeEntry(
    state: EmailConfirmResendState,
    onCodeChange: (String) -> Unit,
    onResend: () -> Unit,
    onConfirm: () -> Unit,
    onHelp: () -> Unit,
) {
    // The column fills the screen with 16dp padding and puts 12dp between each item.
    Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.two_fa_email_confirm_title))
        // A blank address, empty or only whitespace, leaves just the title above the field.
        if (state.email.isNotBlank()) Text(state.email)
        // The field shows state.confirmCode and sends typed text to onCodeChange, so a keystroke
        // appears only once the state comes back with the new code.
        TextField(
            value = state.confirmCode,
            onValueChange = onCodeChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.two_fa_email_confirm_code)) },
            isError = state.error != null,
        )
        // The same non-null error marks the field as in error above and prints its text here; with
        // no error neither happens.
        state.error?.let { Text(it) }
        // Confirm is enabled only by state.enabledConfirmAction, and state.inProgress goes to the
        // button as its progress flag.
        ActionButton(
            text = stringResource(R.string.two_fa_email_confirm_action),
            modifier = Modifier.fillMaxWidth(),
            enabled = state.enabledConfirmAction,
            isProgress = state.inProgress,
            onClick = onConfirm,
        )
        // Asking for a new code is blocked while state.inProgress is true.
        TextButton(onClick = onResend, enabled = !state.inProgress) { Text(stringResource(R.string.two_fa_email_confirm_resend)) }
        // Help has no enabled condition, so it stays tappable during progress too.
        TextButton(onClick = onHelp) { Text(stringResource(R.string.two_fa_email_confirm_help)) }
    }
}
