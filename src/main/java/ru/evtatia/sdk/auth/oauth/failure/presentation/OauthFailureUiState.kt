package ru.evtatia.sdk.auth.oauth.failure.presentation

/** The social sign-in failure screen shows one state: the failure with its action. */
sealed interface OauthFailureUiState {
    data object Content : OauthFailureUiState
}
