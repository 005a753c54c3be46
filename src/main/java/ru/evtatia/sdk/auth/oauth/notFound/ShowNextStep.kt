/*
 * Action carrying a general Process for the next step, unlike the registration-specific action.
 */
package ru.evtatia.sdk.auth.oauth.notFound

import ru.evtatia.sdk.auth.api.Process

internal data class ShowNextStep(
    val process: Process
) : OauthNotFoundAction()
