package ru.evtatia.sdk.auth.password.create.presentation

/** The password creation screen: the two fields, whether a request runs, and which of the password's rules hold. */
sealed interface PasswordCreateUiState {
    data class Content(
        val isProgress: Boolean,
        val firstPassword: String = "",
        val secondPassword: String = "",
        val isValidFirstPassword: Boolean = true,
        val isValidSecondPassword: Boolean = true,
        val isValidLength: Boolean = false,
        val isValidLetters: Boolean = false,
        val isValidNumbersContains: Boolean = false,
    ) : PasswordCreateUiState
}
