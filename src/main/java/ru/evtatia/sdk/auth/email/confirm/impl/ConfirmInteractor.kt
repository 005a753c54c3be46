package ru.evtatia.sdk.auth.email.confirm.impl

import ru.evtatia.sdk.auth.api.Process

/** The confirmation screens' server calls (e-mail, phone, password creation): the password creation's new password. */
interface ConfirmInteractor {
    suspend fun setPassword(processId: String, password: String): Result<Process>
}
