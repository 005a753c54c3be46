/*
 * Builds a phone-change confirmation dialog whose title, message and both button labels come from
 * string resources, plus an interactive preview. The dialog keeps no state of its own, so whoever
 * calls it decides when it is shown. In the preview, a remembered flag is set by a centered button
 * and cleared by the dismiss callback.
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
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.dialogs.ConfirmationDialog

@Composable
internal fun ChangePhoneConfirmDialog(
    onPositiveClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Only the dismiss request and the positive click are passed on. The caller must stop
    // composing this dialog to hide it.
    ConfirmationDialog(
        onDismissRequest = onDismissRequest,
        title = stringResource(R.string.auth_change_phone_confirmation_dialog_title),
        message = stringResource(R.string.auth_change_phone_confirmation_dialog_text),
        positiveText = stringResource(R.string.auth_change_phone_confirmation_dialog_accept),
        negativeText = stringResource(R.string.auth_change_phone_confirmation_dialog_decline),
        onPositiveClick = onPositiveClick,
    )
}

@Preview
@Composable
private fun ChangePhoneConfirmDialogPreview() {
    // `remember` keeps the flag across recompositions, so the dialog stays up until it is
    // dismissed.
    var state by remember {
        mutableStateOf(false)
    }

    AppTheme {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(AppTheme.colors.backgrounds.secondary)
                ,
                contentAlignment = Alignment.Center
            ) {
                ActionButton(
                    onClick = { state = true },
                    text = "Показать диалог"
                )
            }
        }

        // Dismissing clears the flag, so the button can open the dialog again. The empty positive
        // callback leaves the flag unchanged.
        if(state) {
            ChangePhoneConfirmDialog(
                onPositiveClick = {},
                onDismissRequest = { state = false }
            )
        }
    }
}
