/*
 * Init is the state before any model state is mapped, and Content carries the texts and the action
 * flag.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation

sealed interface ConfirmationHelpUiState {
    data class Content(
        val title: String,
        val description: String,
        val isActionVisible: Boolean
    ) : ConfirmationHelpUiState

    data object Init : ConfirmationHelpUiState
}
