/*
 * Loading screen state: in progress, or failed with a message and a social-account flag.
 */
package ru.evtatia.sdk.auth.loading.presentation

sealed interface AuthLoadingUiState {
    data object Progress : AuthLoadingUiState

    data class Error(
        val failure: String,
        val isSocialAccountFailure: Boolean
    ) : AuthLoadingUiState
}
