/*
 * Pairs a user account with application info as an aux authorization result.
 */
package ru.evtatia.sdk.auth.auxToken

import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.ApplicationInfo

internal data class AuxAuthorizationInfo(
    val account: UserAccount,
    val applicationInfo: ApplicationInfo
) : AuxAuthorizationResult()
