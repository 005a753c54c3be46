/*
 * Renders two Compose previews of the email confirmation screen that share one fixed Content
 * state, a CHANGE_EMAIL process type and isInProcess set to true. They differ only in theme
 * palette, remote config and product type: default values in one, Webbankir values in the other.
 * Each preview builds its own dispatcher from StateFactory and passes no-op lambdas for every
 * navigation and callback parameter, so the screen draws without navigating anywhere.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import org.threeten.bp.OffsetDateTime
import qm.StateFactory
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.remoteConfigDefault
import ru.evtatia.sdk.auth.ui.compose.remoteConfigWebbankir
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.AppTheme

@Composable
@Preview
fun EmailConfirmScreenDefaultPreview() {
    // remember keeps the same dispatcher across recompositions of this preview instead of creating
    // a new one each time.
    val dispatch = remember {
        StateFactory.create<EmailConfirmAction, EmailConfirmUiState>()
    }
    AppTheme.Theme {
        // nextAvailableFrom is not remembered, so it is recomputed from the clock on each
        // composition and always lands five seconds after that moment. Blank confirmCode and email
        // show the fields empty.
        EmailConfirmScreen(
            state = EmailConfirmUiState.Content(
                confirmCode = "",
                email = "",
                nextAvailableFrom = OffsetDateTime.now().plusSeconds(5),
                isConfirmEnabled = true,
                isProgress = false,
                offersIsChecked = true,
                failure = null
            ),
            dispatch = dispatch,
            isInProcess = true,
            remoteConfig = remoteConfigDefault,
            processType = ProcessType.CHANGE_EMAIL,
            productType = Config.ProductType.DEFAULT,
            onCodeSent = {},
            navigateBack = {},
            finishSuccessfully = {},
            navigateToUserAgreement = {},
            navigateToPrivacyPolicy = {},
            navigateToWebbankirUserAgreement = {},
            navigateToWebbankirPrivacyPolicy = {},
            navigateToYooTokenization = {}
        )
    }
}

@Composable
@Preview
fun EmailConfirmScreenWebbankirPreview() {
    // This is a separate remembered dispatcher, so the two previews share no state.
    val dispatch = remember {
        StateFactory.create<EmailConfirmAction, EmailConfirmUiState>()
    }
    // Only this preview passes a palette; the default preview calls AppTheme.Theme without one and
    // so gets whatever that parameter's default is.
    AppTheme.Theme(palette = webbankirPalette) {
        EmailConfirmScreen(
            state = EmailConfirmUiState.Content(
                confirmCode = "",
                email = "",
                nextAvailableFrom = OffsetDateTime.now().plusSeconds(5),
                isConfirmEnabled = true,
                isProgress = false,
                offersIsChecked = true,
                failure = null
            ),
            dispatch = dispatch,
            isInProcess = true,
            remoteConfig = remoteConfigWebbankir,
            processType = ProcessType.CHANGE_EMAIL,
            productType = Config.ProductType.WEBBANKIR,
            onCodeSent = {},
            navigateBack = {},
            finishSuccessfully = {},
            navigateToUserAgreement = {},
            navigateToPrivacyPolicy = {},
            navigateToWebbankirUserAgreement = {},
            navigateToWebbankirPrivacyPolicy = {},
            navigateToYooTokenization = {}
        )
    }
}
