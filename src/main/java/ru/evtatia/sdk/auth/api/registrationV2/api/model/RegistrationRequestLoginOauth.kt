/*
 * Registration request variant that links registration to a login OAuth process by its string id,
 * alongside the overridden type tag.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import unnamed.JsonName

data class RegistrationRequestLoginOauth(
    @JsonName("type")
    override val type: Type,
    @JsonName("loginOauthProcessId")
    val loginOauthProcessId: String
) : RegistrationRequestBase()
