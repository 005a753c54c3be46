/*
 * Renders OauthNotFoundScreen in three previews that differ only in which progress flag is set and
 * which OauthServiceProvider the ErrorOauthAccountNotConnected names. Each preview builds a
 * remembered email state from StateFactory and passes a null scope, a ResourceMapper over the
 * current context and empty callbacks, so interacting with a preview changes nothing.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import qm.StateFactory
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.utils.ResourceMapper

@Preview
@Composable
private fun EmailEnterScreenPreview() {
    // remember keeps one StateFactory.create() result across recompositions rather than building a
    // new email state on each one.
    val emailState = remember {
        StateFactory.create()
    }

    // Both progress flags are false here, which is the case where neither registration nor login
    // is running.
    OauthNotFoundScreen(
        state = OauthNotFoundUiState.Content(isRegistrationProgress = false, isLoginProgress = false),
        emailState = emailState,
        errorState = ErrorOauthAccountNotConnected(
            service = OauthServiceProvider.SBER,
            providerName = null,
            email = "test@test.example"
        ),
        scope = null,
        resourceMapper = ResourceMapper(LocalContext.current),
        onChangeEmail = {},
        onRegistrationClick = {},
        onLoginClick = {},
    )
}

@Preview
@Composable
private fun EmailEnterScreenLoginProgressPreview() {
    val emailState = remember {
        StateFactory.create()
    }

    // Only isLoginProgress is true, which shows the login-in-progress case with the ESIA provider.
    OauthNotFoundScreen(
        state = OauthNotFoundUiState.Content(isRegistrationProgress = false, isLoginProgress = true),
        emailState = emailState,
        errorState = ErrorOauthAccountNotConnected(
            service = OauthServiceProvider.ESIA,
            providerName = null,
            email = "test@test.example"
        ),
        scope = null,
        resourceMapper = ResourceMapper(LocalContext.current),
        onChangeEmail = {},
        onRegistrationClick = {},
        onLoginClick = {},
    )
}

@Preview
@Composable
private fun EmailEnterScreenRegistrationProgressPreview() {
    val emailState = remember {
        StateFactory.create()
    }

    // Only isRegistrationProgress is true, which shows the registration-in-progress case with the
    // VK provider.
    OauthNotFoundScreen(
        state = OauthNotFoundUiState.Content(isRegistrationProgress = true, isLoginProgress = false),
        emailState = emailState,
        errorState = ErrorOauthAccountNotConnected(
            service = OauthServiceProvider.VK,
            providerName = null,
            email = "test@test.example"
        ),
        scope = null,
        resourceMapper = ResourceMapper(LocalContext.current),
        onChangeEmail = {},
        onRegistrationClick = {},
        onLoginClick = {},
    )
}
