package ru.evtatia.sdk.auth.router

import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess

/**
 * The screen of each process step, as the nav hosts (AuthNavHost, AccountNavHost) are given it;
 * AuthRouter and AccountAuthRouter map the steps themselves in showOauth and showRegistration.
 */
interface ProcessMapper {
    fun toRoute(process: Process): AuthRoute

    fun toRoute(registrationProcess: RegistrationProcess): AuthRoute
}
