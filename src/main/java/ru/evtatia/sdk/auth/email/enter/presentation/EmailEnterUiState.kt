/*
 * Models the email entry screen's state as a sealed type whose one variant, Content, holds the
 * form's values.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

sealed interface EmailEnterUiState {
    data class Content(
        val isProgress: Boolean,
        val email: String = "",
        val emailIsValid: Boolean = false,
        val offersIsChecked: Boolean = false,
        val error: String? = null,
    ) : EmailEnterUiState
}
