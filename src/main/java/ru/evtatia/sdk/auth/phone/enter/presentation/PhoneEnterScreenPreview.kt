/*
 * Renders PhoneEnterScreen in two Compose previews: one with loaded content and no progress, one
 * in the PreLoad state. Each builds its own remembered text state and passes no-op lambdas for the
 * five callbacks, so nothing reacts to interaction.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import state.StateFactory
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.OauthResult
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.ui.compose.previewConfigDefault

/**
 * Preview of the main state of the screen (no progress).
 *
 */
@Preview
@Composable
private fun PhoneEnterScreenPreview() {
    // remember keeps one state instance across recompositions of this preview.
    val emailTextState = remember { StateFactory.create(0, 7, null) }
    val content = PhoneEnterUiState.Content(
        selectedCountry = CountryCallingCode("+7", "RU", "\u0420\u043e\u0441\u0441\u0438\u044f"),
        predefinedPhone = null,
        isProgress = false,
    )
    // Copies the shared default preview config, overriding only the process type and debug flag.
    val config: Config = previewConfigDefault.copy(
        processType = Config.ProcessType.LOGIN_SBER,
        isDebugMode = true
    )
    PhoneEnterScreen(
        content,
        emailTextState,
        config,
        ProcessType.REGISTRATION,
        OauthResult.OauthLinkStatus.ACCOUNT_CREATED,
        false,
        {},
        {},
        {},
        {},
        {},
    )
}

/**
 * Preload state preview for phone screen.
 *
 */
@Preview
@Composable
private fun PhoneEnterScreenPreLoadPreview() {
    val emailTextState = remember { StateFactory.create(0, 7, null) }

    val content: PhoneEnterUiState = PhoneEnterUiState.PreLoad
    // Config and link status are null here, rendering the screen without either.
    PhoneEnterScreen(
        content,
        emailTextState,
        null,
        ProcessType.CHANGE_EMAIL,
        null,
        false,
        {},
        {},
        {},
        {},
        {},
    )
}
