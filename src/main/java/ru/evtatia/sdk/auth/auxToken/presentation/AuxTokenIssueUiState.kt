/*
 * The three states the token issue screen renders, so a `when` over this sealed type must handle
 * each of them.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.ApplicationInfo

sealed interface AuxTokenIssueUiState {

    data object Progress : AuxTokenIssueUiState

    data class Content(
        val account: UserAccount,
        val applicationInfo: ApplicationInfo,
        val isIssuingToken: Boolean
    ) : AuxTokenIssueUiState

    /**
     * `failure` holds display text rather than an exception.
     */
    data class Error(val failure: String) : AuxTokenIssueUiState
}
