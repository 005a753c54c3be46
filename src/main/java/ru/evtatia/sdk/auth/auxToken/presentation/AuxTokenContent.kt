/*
 * View state showing the account and application, plus the isIssuingToken flag.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.ApplicationInfo

internal data class AuxTokenContent(
    val account: UserAccount,
    val applicationInfo: ApplicationInfo,
    val isIssuingToken: Boolean
) : AuxTokenViewState {
    /**
     * Labels the state Content rather than the class name.
     */
    override fun toString(): String =
        "Content(account=$account, applicationInfo=$applicationInfo, isIssuingToken=$isIssuingToken)"
}
