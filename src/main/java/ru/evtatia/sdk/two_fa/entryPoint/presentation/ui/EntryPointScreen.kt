// The two-factor entry point screen's states, as its content (entryPointContent) draws them: progress while the
// process's confirmations load, an error with its title (if any), its message and the retry action.
package ru.evtatia.sdk.two_fa.entryPoint.presentation.ui

sealed interface EntryPointScreen

data object ProgressState : EntryPointScreen

data class ErrorState(
    val title: String?,
    val subtitle: String,
    val action: () -> Unit
) : EntryPointScreen
