/*
 * Event carrying a RegistrationProcess, reported when registration succeeds.
 */
package ru.evtatia.sdk.auth.oauth.notFound

import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess

internal data class RegistrationSuccess(val process: RegistrationProcess) : OauthNotFoundEvent()
