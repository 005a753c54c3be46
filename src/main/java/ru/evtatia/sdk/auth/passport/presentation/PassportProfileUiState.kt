/*
 * Models the profile screen's three states: loading, a loaded UserAccount, or an error message
 * string.
 */
package ru.evtatia.sdk.auth.passport.presentation

import ru.evtatia.sdk.auth.api.account.model.UserAccount

sealed interface PassportProfileUiState {
    data object Progress : PassportProfileUiState

    data class Content(
        val account: UserAccount,
    ) : PassportProfileUiState

    data class Error(
        val failure: String,
    ) : PassportProfileUiState
}
