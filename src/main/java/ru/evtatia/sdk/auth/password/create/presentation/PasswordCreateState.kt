package ru.evtatia.sdk.auth.password.create.presentation

import ru.evtatia.sdk.auth.api.model.FeatureFailure

/**
 * The password creation screen's content as ResultMapper maps its states (another version than
 * PasswordCreateUiState): the two passwords, whether a request runs, their errors, the hint and whether each is shown.
 */
data class PasswordCreateState(
    val password: String = "",
    val repeatPassword: String = "",
    val isProgress: Boolean = false,
    val passwordError: FeatureFailure? = null,
    val repeatError: FeatureFailure? = null,
    val hint: String? = null,
    val isPasswordVisible: Boolean = false,
    val isRepeatVisible: Boolean = false,
) {
    /** The form ResultMapper builds a retry in: the password and the failed request's error (the defaults' mask 192). */
    @Suppress("UNUSED_PARAMETER")
    constructor(mask: Int, password: String, error: FeatureFailure?) : this(password = password, passwordError = error)
}
