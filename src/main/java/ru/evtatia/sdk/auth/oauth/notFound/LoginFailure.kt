/*
 * Event that wraps a Failure reported on the login path.
 */
package ru.evtatia.sdk.auth.oauth.notFound

import ru.evtatia.sdk.auth.api.model.Failure

internal data class LoginFailure(
    val failure: Failure
) : OauthNotFoundEvent()
