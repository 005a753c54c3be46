package ru.evtatia.sdk.two_fa.domain

import org.threeten.bp.OffsetDateTime

/**
 * A started e-mail confirmation session: where the code went, how many tries are left (null when
 * the server sets no limit) and when a new code may be asked for.
 */
data class SessionEmail(
    val email: String,
    val attemptsLeft: Int?,
    val nextAvailableFrom: OffsetDateTime
)
