/*
 * Shows a confirmation dialog for changing an email by filling the shared ConfirmationDialog with
 * texts from the auth_change_email_confirmation_dialog string resources and passing both callbacks
 * straight through. The preview keeps a remembered visibility flag, sets it from a centred button,
 * and composes the dialog only while the flag is true.
 */
package ru.evtatia.sdk.auth.passport.presentation.alertDialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.backgroundColor
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.GuiTheme
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.dialogs.ConfirmationDialog

/**
 * There is no visibility parameter, so the dialog is on screen whenever it is composed; the caller
 * must stop composing it from onDismissRequest, as the preview does.
 */
@Composable
fun ChangeEmailConfirmDialog(
    onPositiveClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    ConfirmationDialog(
        title = stringResource(id = R.string.auth_change_email_confirmation_dialog_title),
        message = stringResource(id = R.string.auth_change_email_confirmation_dialog_text),
        positiveText = stringResource(id = R.string.auth_change_email_confirmation_dialog_accept),
        negativeText = stringResource(id = R.string.auth_change_email_confirmation_dialog_decline),
        onPositive = onPositiveClick,
        onDismissRequest = onDismissRequest
    )
}

@Preview
@Composable
private fun ChangeEmailConfirmDialogPreview() {
    // Starts false, so the preview first shows only the button; remember keeps the flag across
    // recompositions.
    var dialogVisibility by remember { mutableStateOf(false) }
    AppTheme {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues = paddingValues)
                    .fillMaxSize()
                    .background(color = GuiTheme.backgroundColor()),
                contentAlignment = Alignment.Center
            ) {
                // Setting the flag triggers a recomposition that adds the dialog below.
                ActionButton(
                    text = "Показать диалог",
                    onClick = { dialogVisibility = true }
                )
            }
        }
        // Positive clicks do nothing here, so only a dismiss request hides the dialog again.
        if (dialogVisibility) {
            ChangeEmailConfirmDialog(
                onPositiveClick = {},
                onDismissRequest = { dialogVisibility = false }
            )
        }
    }
}
