/*
 * Shows a confirmation dialog before a password change by passing localized title, text, accept
 * and decline strings to the shared AlertDialog and forwarding the caller's two callbacks
 * unchanged. A preview-only composable puts a button in the app theme that sets local state to
 * open the dialog, and dismissing the dialog resets that state.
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
import ru.evtatia.sdk.auth.acceptTerms.presentation.ContentColorProvider
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton

@Composable
fun ChangePasswordConfirmDialog(
    onPositiveClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // No separate callback is passed for the negative button, so the caller supplies only positive
    // and dismiss handlers.
    ru.evtatia.sdk.guiCompose.views.dialogs.AlertDialog(
        title = stringResource(id = R.string.auth_change_password_confirmation_dialog_title),
        description = stringResource(id = R.string.auth_change_password_confirmation_dialog_text),
        positiveText = stringResource(id = R.string.auth_change_password_confirmation_dialog_accept),
        negativeText = stringResource(id = R.string.auth_change_password_confirmation_dialog_decline),
        onDismissRequest = onDismissRequest,
        onPositiveClick = onPositiveClick
    )
}

@Preview
@Composable
private fun ChangePasswordConfirmDialogPreview() {
    // Tracks whether the dialog is open; remember keeps it across recompositions, and it starts
    // false.
    var state by remember { mutableStateOf(false) }
    AppTheme {
        Scaffold { internalPadding ->
            Box(
                modifier = Modifier
                    .padding(internalPadding)
                    .fillMaxSize()
                    .background(ContentColorProvider.backgroundColor()),
                contentAlignment = Alignment.Center
            ) {
                ActionButton("Показать диалог", onClick = { state = true })
            }
        }
        // The dialog exists only while state is true; dismissing sets it false and removes it,
        // while the empty positive callback leaves state unchanged.
        if(state) {
            ChangePasswordConfirmDialog({}, {state = false})
        }
    }
}
