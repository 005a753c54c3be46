/*
 * Successful aux authorization result holding the loaded account and application info.
 */
package ru.evtatia.sdk.auth.auxToken

import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.ApplicationInfo

internal data class AuxAuthorizationInfoSuccess(
    val account: UserAccount,
    val applicationInfo: ApplicationInfo
) : AuxAuthorizationResult() {
    /**
     * Prints only the class name, so account details never appear.
     */
    override fun toString(): String = AuxAuthorizationInfoSuccess::class.java.simpleName
}
