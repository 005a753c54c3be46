// What the passport profile's logic asks of the sign-in service: the signed-in user's account (the one the SDK's
// config's access token stands for), and the start of a change of its e-mail, phone or password.
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.model.UserAccount

interface PassportProfileInteractor {
    suspend fun getAccount(): Result<UserAccount>

    /** Starts the account's change process of [type] (CHANGE_EMAIL, CHANGE_PHONE or CHANGE_PASSWORD): its first step. */
    suspend fun startChange(type: ProcessType): Result<Process>
}

/** The passport profile's analytics, which the host may leave out (null). */
interface PassportProfileAnalyticsLogger
