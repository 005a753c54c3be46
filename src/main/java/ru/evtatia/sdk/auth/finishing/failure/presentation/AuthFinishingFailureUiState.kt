/*
 * Init carries no data; Content holds the failure text to show and whether the support button
 * appears, which is hidden unless set.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

sealed interface AuthFinishingFailureUiState {
    data object Init : AuthFinishingFailureUiState
    data class Content(
        val showSupportButton: Boolean = false,
        val failure: String
    ) : AuthFinishingFailureUiState
}
