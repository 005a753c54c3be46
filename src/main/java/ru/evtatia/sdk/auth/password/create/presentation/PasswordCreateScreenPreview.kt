/*
 * Renders PasswordCreateScreen in Compose previews under three mixes of process type, product
 * type, remote config and palette. Each preview wraps the screen in AppTheme and passes a Content
 * state built from false and two empty strings. Every callback is a no-op lambda, so clicks and
 * text edits in the preview change nothing. The notices argument is an EmailTextState made by
 * StateFactory.create().
 */
package ru.evtatia.sdk.auth.password.create.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import pl.EmailTextState
import qm.StateFactory
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.remoteConfigDefault
import ru.evtatia.sdk.auth.ui.compose.remoteConfigWebbankir
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.AppTheme

// Previews

@Preview
@Composable
private fun PasswordCreateScreenDefaultPasswordRecoveryPreview() {
    // remember keeps one EmailTextState across recompositions of the preview, so the screen gets
    // the same notices object each pass instead of a fresh one.
    val emailTextState: EmailTextState = remember { StateFactory.create() }
    AppTheme {
        // This is the only preview that uses remoteConfigDefault, paired with the
        // PASSWORD_RECOVERY process and the DEFAULT product type.
        PasswordCreateScreen(
            state = PasswordCreateUiState.Content(false, "", ""),
            notices = emailTextState,
            isSeparateEmailRegistrationEnabled = false,
            remoteConfig = remoteConfigDefault,
            processType = ProcessType.PASSWORD_RECOVERY,
            productType = Config.ProductType.DEFAULT,
            onBack = {},
            onFirstPasswordChanged = {},
            onSecondPasswordChanged = {},
            onShowPassword = {},
            onGeneratePassword = {},
            onActionClick = {},
            onOffersClick = {}
        )
    }
}

/**
 * This preview shows the REGISTRATION process with the DEFAULT product type and
 * remoteConfigWebbankir, under AppTheme's default palette.
 */
@Preview
@Composable
private fun PasswordCreateScreenDefaultPreview() {
    val emailTextState: EmailTextState = remember { StateFactory.create() }
    AppTheme {
        PasswordCreateScreen(
            state = PasswordCreateUiState.Content(false, "", ""),
            notices = emailTextState,
            isSeparateEmailRegistrationEnabled = false,
            remoteConfig = remoteConfigWebbankir,
            processType = ProcessType.REGISTRATION,
            productType = Config.ProductType.DEFAULT,
            onBack = {},
            onFirstPasswordChanged = {},
            onSecondPasswordChanged = {},
            onShowPassword = {},
            onGeneratePassword = {},
            onActionClick = {},
            onOffersClick = {}
        )
    }
}

/**
 * This is the only preview that overrides the theme palette, pairing webbankirPalette with the
 * WEBBANKIR product type, remoteConfigWebbankir and the ENROLLMENT process.
 */
@Preview
@Composable
private fun PasswordCreateScreenWebbankirPreview() {
    val emailTextState: EmailTextState = remember { StateFactory.create() }
    AppTheme(
        palette = webbankirPalette
    ) {
        PasswordCreateScreen(
            state = PasswordCreateUiState.Content(false, "", ""),
            notices = emailTextState,
            isSeparateEmailRegistrationEnabled = false,
            remoteConfig = remoteConfigWebbankir,
            processType = ProcessType.ENROLLMENT,
            productType = Config.ProductType.WEBBANKIR,
            onBack = {},
            onFirstPasswordChanged = {},
            onSecondPasswordChanged = {},
            onShowPassword = {},
            onGeneratePassword = {},
            onActionClick = {},
            onOffersClick = {}
        )
    }
}
