/*
 * Shows a confirmation dialog asking the user to confirm unbinding a social account. The caller
 * supplies the title and callbacks, while the message and both button labels come from string
 * resources. A preview wraps the dialog in the app theme and toggles it with local state.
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
import ru.evtatia.sdk.auth.acceptTerms.presentation.contentColor
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.dialogs.ConfirmationDialog

/**
 * Holds no visibility state of its own, so the caller shows it by calling it and hides it by
 * stopping the call, typically from onDismissRequest.
 */
@Composable
fun UnbindSocialAccountDialog(
    title: String,
    onPositiveClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // positiveDestructive = true marks the confirm action as destructive to ConfirmationDialog.
    ConfirmationDialog(
        title = title,
        message = stringResource(R.string.auth_unbind_social_account_dialog_message),
        actionPositive = stringResource(R.string.auth_unbind_social_account_dialog_action_positive),
        actionNegative = stringResource(R.string.auth_unbind_social_account_dialog_action_negative),
        positiveDestructive = true,
        onPositiveClick = onPositiveClick,
        onDismissRequest = onDismissRequest
    )
}

@Preview
@Composable
private fun UnbindSocialAccountDialogPreview() {
    // Starts false, so the preview first shows only the button; tapping it sets the flag and the
    // next recomposition adds the dialog.
    var isVisible by remember { mutableStateOf(false) }
    AppTheme {
        Scaffold {
            Box(
                modifier = Modifier.padding(it).fillMaxSize().background(AppTheme2.contentColor()),
                contentAlignment = Alignment.Center
            ) {
                ActionButton(
                    text = "Показать диалог",
                    onClick = { isVisible = true }
                )
            }
        }
        // Sits inside AppTheme but outside Scaffold, so the dialog is themed. Only
        // onDismissRequest clears the flag here.
        if (isVisible) {
            UnbindSocialAccountDialog(
                title = "title",
                onPositiveClick = {},
                onDismissRequest = { isVisible = false }
            )
        }
    }
}
