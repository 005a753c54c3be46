package ru.evtatia.sdk.auth.oauth.notFound.presentation

/**
 * Sealed, so a when over it needs no else branch while Content is its only case.
 */
internal sealed interface OauthNotFoundUiState {
    data class Content(
        val isRegistrationProgress: Boolean,
        val isLoginProgress: Boolean,
    ) : OauthNotFoundUiState
}
