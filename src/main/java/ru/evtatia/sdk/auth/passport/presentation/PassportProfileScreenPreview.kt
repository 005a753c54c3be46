/*
 * Renders PassportProfileScreen in three Compose previews, one for each PassportProfileUiState
 * variant: loaded content, error and progress. Each preview creates its own email text state,
 * offers the same SBER, VK and ESIA providers, and passes empty lambdas for every callback, so the
 * screen draws without any surrounding logic.
 */
package ru.evtatia.sdk.auth.passport.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import email.EmailTextState
import state.StateFactory
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.model.SocialAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.ui.compose.userAccount

@Composable
@Preview
private fun PassportProfileScreenContentPreview() {
    // remember keeps the email state made by StateFactory across recompositions of the preview
    // instead of creating a new one each time.
    val emailTextState: EmailTextState = remember { StateFactory.create() }
    val sberProvider = OauthServiceProvider.SBER
    // The copied account links only SBER while three providers are offered, so the content holds
    // one linked provider among the available ones.
    val content = PassportProfileUiState.Content(
        userAccount.copy(socialAccounts = listOf(SocialAccount(sberProvider)))
    )
    // Every callback is an empty lambda, so interacting with the preview changes nothing.
    PassportProfileScreen(
        state = content,
        emailTextViewState = emailTextState,
        availableProviders = listOf(sberProvider, OauthServiceProvider.VK, OauthServiceProvider.ESIA),
        onChangeEmailClick = {},
        onRemoveEmailClick = {},
        onCloseClick = {},
        onProviderClick = { _, _ -> },
        onSecurityClick = {},
        onContactSupportClick = {},
        onBackClick = {},
    )
}

@Composable
@Preview
private fun PassportProfileScreenErrorPreview() {
    val emailTextState: EmailTextState = remember { StateFactory.create() }
    // stringResource resolves the default error text during composition, so Error receives the
    // real resource string.
    val error = PassportProfileUiState.Error(stringResource(R.string.auth_default_error))
    PassportProfileScreen(
        state = error,
        emailTextViewState = emailTextState,
        availableProviders = listOf(
            OauthServiceProvider.SBER,
            OauthServiceProvider.VK,
            OauthServiceProvider.ESIA,
        ),
        onChangeEmailClick = {},
        onRemoveEmailClick = {},
        onCloseClick = {},
        onProviderClick = { _, _ -> },
        onSecurityClick = {},
        onContactSupportClick = {},
        onBackClick = {},
    )
}

@Composable
@Preview
private fun PassportProfileScreenProgressPreview() {
    val emailTextState: EmailTextState = remember { StateFactory.create() }
    // Progress carries no data; the screen gets only the same email state and providers as the
    // other previews.
    PassportProfileScreen(
        state = PassportProfileUiState.Progress,
        emailTextViewState = emailTextState,
        availableProviders = listOf(
            OauthServiceProvider.SBER,
            OauthServiceProvider.VK,
            OauthServiceProvider.ESIA,
        ),
        onChangeEmailClick = {},
        onRemoveEmailClick = {},
        onCloseClick = {},
        onProviderClick = { _, _ -> },
        onSecurityClick = {},
        onContactSupportClick = {},
        onBackClick = {},
    )
}
