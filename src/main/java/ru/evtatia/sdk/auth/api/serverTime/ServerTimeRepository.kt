package ru.evtatia.sdk.auth.api.serverTime

import org.threeten.bp.OffsetDateTime

/** The server's current time, which the sign-in processes' expiry times are compared with (not the device clock). */
interface ServerTimeRepository {
    suspend fun getCurrentDateTime(): OffsetDateTime
}
