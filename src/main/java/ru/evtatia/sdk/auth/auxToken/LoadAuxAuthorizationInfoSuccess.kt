/*
 * Action delivering the loaded account and application info after a successful load request.
 */
package ru.evtatia.sdk.auth.auxToken

import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.ApplicationInfo

internal data class LoadAuxAuthorizationInfoSuccess(
    val account: UserAccount,
    val applicationInfo: ApplicationInfo
) : AuxTokenAction()
