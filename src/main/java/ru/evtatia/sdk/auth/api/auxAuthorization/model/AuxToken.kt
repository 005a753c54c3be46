package ru.evtatia.sdk.auth.api.auxAuthorization.model

import org.threeten.bp.OffsetDateTime

/** A token issued for another application, and when it expires. */
data class AuxToken(val accessToken: String, val expireAt: OffsetDateTime)
