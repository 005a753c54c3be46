// The two-factor entry point screen's UI states, as its state mapper makes them from EntryPoint.State: loading while
// the context loads (Init), an error with its message, its action's text and the retry action (InitialError).
package ru.evtatia.sdk.two_fa.entryPoint.presentation.ui

sealed interface EntryPointUiState

data object LoadingUiState : EntryPointUiState

data class ErrorUiState(
    val message: String,
    val actionText: String,
    val onAction: () -> Unit
) : EntryPointUiState
