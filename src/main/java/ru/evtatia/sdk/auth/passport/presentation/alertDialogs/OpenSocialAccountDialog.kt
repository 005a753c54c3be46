/*
 * Shows a confirmation dialog whose message names an OAuth service provider, and passes the user's
 * choice back through two callbacks. The internal composable builds the message from a formatted
 * string resource, with the provider's display name supplied by a private extension. The caller
 * decides when the dialog is on screen. A preview holds that decision in a local flag: a button
 * sets it, and dismissing the dialog clears it.
 */
package ru.evtatia.sdk.auth.passport.presentation.alertDialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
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
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.dialogs.ConfirmationDialog

@Composable
internal fun OpenSocialAccountDialog(
    serviceProvider: OauthServiceProvider,
    onPositiveClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Both button labels and the message come from string resources. The callbacks are handed
    // through unchanged, so showing and hiding the dialog stays with the caller.
    ConfirmationDialog(
        message = stringResource(
            R.string.auth_social_account_dialog_title,
            serviceProvider.toSocialAccountName()
        ),
        positiveButtonText = stringResource(R.string.auth_social_account_dialog_positive_button),
        negativeButtonText = stringResource(R.string.auth_social_account_dialog_negative_button),
        dismissOnClickOutside = true,
        onPositiveClick = onPositiveClick,
        onDismissRequest = onDismissRequest
    )
}

/**
 * This has to be a composable because stringResource reads the current composition's resources.
 * Only SBER, ESIA and VK get a name. Any other provider hits the else branch, so the message is
 * formatted with an empty name.
 */
@Composable
private fun OauthServiceProvider.toSocialAccountName(): String {
    return when (this) {
        OauthServiceProvider.SBER -> stringResource(R.string.auth_social_account_sber)
        OauthServiceProvider.ESIA -> stringResource(R.string.auth_social_account_esia)
        OauthServiceProvider.VK -> stringResource(R.string.auth_social_account_vk)
        else -> ""
    }
}

@Preview
@Composable
private fun OpenSocialAccountDialogPreview() {
    // The flag is remembered so it survives recomposition. It starts false, so at first only the
    // button is visible.
    var showDialog by remember { mutableStateOf(false) }
    AppTheme {
        Scaffold { padding: PaddingValues ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .background(AppTheme2.backgroundColor),
                contentAlignment = Alignment.Center,
            ) {
                ActionButton(
                    text = "Показать диалог",
                    onClick = {
                        showDialog = true
                    }
                )
            }
        }
        // The dialog sits inside AppTheme, so it uses that theme. Dismissing the dialog resets the
        // flag, while the positive click leaves the flag unchanged.
        if (showDialog) {
            OpenSocialAccountDialog(
                serviceProvider = OauthServiceProvider.SBER,
                onPositiveClick = { },
                onDismissRequest = { showDialog = false }
            )
        }
    }
}
