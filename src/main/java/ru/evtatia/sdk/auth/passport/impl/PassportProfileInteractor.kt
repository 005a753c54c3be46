// What the passport profile's logic asks of the sign-in service: the signed-in user's account (the one the SDK's
// config's access token stands for).
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.api.account.model.UserAccount

interface PassportProfileInteractor {
    suspend fun getAccount(): Result<UserAccount>
}

/** The passport profile's analytics, which the host may leave out (null). */
interface PassportProfileAnalyticsLogger
