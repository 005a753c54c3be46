package ru.evtatia.sdk.auth.api.registrationV2.api.model

import unnamed.JsonName

/** The body of RegistrationApi.init: how the registration starts ([type]), by an identifier or by a login's OAuth process. */
abstract class RegistrationRequestBase {
    abstract val type: Type

    enum class Type {
        @JsonName("Identifier")
        IDENTIFIER,

        @JsonName("LoginOauth")
        LOGIN_OAUTH,
    }
}
