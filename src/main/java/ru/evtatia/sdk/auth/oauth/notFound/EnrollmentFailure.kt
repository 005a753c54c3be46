/*
 * Event that wraps a Failure reported on the enrollment path.
 */
package ru.evtatia.sdk.auth.oauth.notFound

import ru.evtatia.sdk.auth.api.model.Failure

internal data class EnrollmentFailure(
    val failure: Failure
) : OauthNotFoundEvent()
