/*
 * Contract for submitting a login identifier within a process and for checking whether that
 * process has expired.
 */
package ru.evtatia.sdk.auth.login.impl

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.login.LoginEnter

interface LoginEnterInteractor {

    suspend fun enterIdentifier(
        value: String,
        processId: String
    ): LoginEnter.Action

    suspend fun checkExpiration(
        processId: String,
        expireAt: OffsetDateTime
    ): LoginEnter.Action
}
