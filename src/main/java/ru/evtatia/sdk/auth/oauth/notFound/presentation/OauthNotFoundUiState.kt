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

/** The store's state as the screen shows it: the enrolment's and the login's progress (as ResultMapper maps them). */
internal fun ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound.State.mapToUiState(): OauthNotFoundUiState.Content =
    unnamed.oauthNotFoundErrorState(this).let { OauthNotFoundUiState.Content(it.isCurrentAction, it.isAnotherAction) }
