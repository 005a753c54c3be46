package ru.evtatia.sdk.two_fa.domain

import kotlinx.serialization.Serializable

/** The kind of a two-factor confirmation session: the code comes by SMS, by e-mail or by a phone call. */
@Serializable
enum class SessionType { SMS, EMAIL, PHONE_CALL, UNKNOWN_ENUM }
