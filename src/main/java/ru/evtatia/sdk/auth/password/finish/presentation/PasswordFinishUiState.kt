package ru.evtatia.sdk.auth.password.finish.presentation

/** The password change's last screen: the done message (Content), or nothing while it goes on to sign in (Login). */
sealed interface PasswordFinishUiState {
    data object Content : PasswordFinishUiState

    data object Login : PasswordFinishUiState
}
