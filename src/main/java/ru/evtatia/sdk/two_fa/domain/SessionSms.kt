package ru.evtatia.sdk.two_fa.domain

import org.threeten.bp.OffsetDateTime

/**
 * A started SMS confirmation session: the phone the code went to, the code's length, the tries
 * left (null when unlimited) and when a new code may be asked for.
 */
data class SessionSms(
    val phone: String,
    val codeLength: Int,
    val attemptsLeft: Int?,
    val nextAvailableFrom: OffsetDateTime
)
