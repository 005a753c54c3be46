package ru.evtatia.sdk.auth.login.presentation

/**
 * Only one state exists; isProgress has no default, while login starts empty.
 */
internal sealed interface LoginEnterUiState {
    @Suppress("MemberVisibilityCanBePrivate")
    data class Content(
        val isProgress: Boolean,
        val login: String = ""
    ): LoginEnterUiState
}
