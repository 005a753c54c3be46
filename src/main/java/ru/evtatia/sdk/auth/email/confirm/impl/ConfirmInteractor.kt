package ru.evtatia.sdk.auth.email.confirm.impl

import ru.evtatia.sdk.auth.api.Process

/**
 * The confirmation screens' server calls (e-mail, phone, password creation): the password creation's new password,
 * the phone entry's number.
 */
interface ConfirmInteractor {
    suspend fun setPassword(processId: String, password: String): Result<Process>

    suspend fun setPhone(processId: String, phone: String): Result<Process>
}
