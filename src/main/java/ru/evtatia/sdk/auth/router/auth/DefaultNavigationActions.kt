package ru.evtatia.sdk.auth.router.auth

import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess
import ru.evtatia.sdk.auth.router.AuthRoute

/**
 * The sign-in flow's navigation commands, as the nav hosts' actions (AuthNavigationActions,
 * AccountNavHostNavigationActions) give them to the screens: the same commands that AuthNavigator
 * names back, finish, close, showOauth and showRegistration.
 */
interface DefaultNavigationActions {
    fun back()

    /** Back to the flow's first screen, with nothing before it. */
    fun reset()

    /** Leaves the flow: the host activity finishes with RESULT_CANCELED. */
    fun cancelProcess()

    /** Opens the screen of a process step; [currentRoute] leaves the back stack unless it is kept there. */
    fun navigate(process: Process, currentRoute: AuthRoute)

    fun navigate(registrationProcess: RegistrationProcess, currentRoute: AuthRoute)
}
