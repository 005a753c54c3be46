/*
 * Event that wraps the Failure from a registration attempt, as an OauthNotFoundEvent.
 */
package ru.evtatia.sdk.auth.oauth.notFound

import ru.evtatia.sdk.auth.api.model.Failure

internal data class RegistrationFailure(val failure: Failure): OauthNotFoundEvent()
