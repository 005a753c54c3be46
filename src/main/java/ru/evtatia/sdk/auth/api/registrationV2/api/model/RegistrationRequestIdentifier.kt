/*
 * Registration request variant that supplies its own type tag plus an ApiOrigin, serialized as the
 * JSON fields type and origin.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import unnamed.JsonName

data class RegistrationRequestIdentifier(
    @JsonName("type")
    override val type: Type,
    @JsonName("origin")
    val origin: ApiOrigin
) : RegistrationRequestBase()
