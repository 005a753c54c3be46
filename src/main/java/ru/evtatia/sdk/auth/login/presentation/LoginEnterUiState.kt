package ru.evtatia.sdk.auth.login.presentation

import ru.evtatia.sdk.auth.login.LoginEntered
import ru.evtatia.sdk.auth.login.LoginEvent
import ru.evtatia.sdk.auth.login.LoginRetry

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

/** The store's state as the screen shows it: the typed login, in progress while it is sent again (as ResultMapper). */
internal fun mapToUiState(state: LoginEvent): LoginEnterUiState.Content = when (state) {
    is LoginEntered -> LoginEnterUiState.Content(false, state.login)
    is LoginRetry -> LoginEnterUiState.Content(true, state.login)
}
