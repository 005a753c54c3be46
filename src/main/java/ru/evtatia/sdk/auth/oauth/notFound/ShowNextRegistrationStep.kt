/*
 * Action that hands the view a RegistrationProcess for its next step.
 */
package ru.evtatia.sdk.auth.oauth.notFound

import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess

internal data class ShowNextRegistrationStep(
    val process: RegistrationProcess
) : OauthNotFoundAction()
