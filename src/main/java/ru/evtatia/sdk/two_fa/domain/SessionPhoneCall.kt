package ru.evtatia.sdk.two_fa.domain

import org.threeten.bp.OffsetDateTime

/**
 * A started phone-call confirmation session (the code is the last digits of the calling number):
 * the code's length, the tries left (null when unlimited) and when a new call may be asked for.
 */
data class SessionPhoneCall(
    val codeLength: Int,
    val attemptsLeft: Int?,
    val nextAvailableFrom: OffsetDateTime
)
