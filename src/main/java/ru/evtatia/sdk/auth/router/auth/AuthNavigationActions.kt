/*
 * Drives the auth flow's navigation on one NavHostController. Forward moves map a Process or
 * RegistrationProcess to a route through processMapper, and they can drop the current route from
 * the stack. Reset clears the stack back to a fresh loading route. Back or cancel may finish the
 * activity with RESULT_CANCELED.
 */
package ru.evtatia.sdk.auth.router.auth

import android.app.Activity
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.ProcessMapper

internal class AuthNavigationActions(
    private val navController: NavHostController,
    private val processMapper: ProcessMapper,
    private val activity: Activity?
) : DefaultNavigationActions {

    override fun back() {
        val previousEntry = navController.previousBackStackEntry
        // Back never lands on the loading route: from the screen just above it, the whole flow is
        // cancelled instead. When there is no previous entry, the check is false and a plain pop
        // happens.
        if (previousEntry?.destination?.hasRoute(AuthRoute.AuthLoading::class) == true) {
            cancelProcess()
        } else {
            navController.popBackStack()
        }
    }

    override fun cancelProcess() {
        activity?.apply {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun navigate(process: Process, currentRoute: AuthRoute) {
        navController.navigate(
            route = processMapper.toRoute(process),
            builder = { navigateToRouteWithPopUp(currentRoute) }
        )
    }

    override fun reset() {
        navController.navigate(AuthRoute.AuthLoading()) {
            clearBackStackOptions()
        }
    }

    override fun navigate(registrationProcess: RegistrationProcess, currentRoute: AuthRoute) {
        val processRoute = processMapper.toRoute(registrationProcess)
        navController.navigate(processRoute) {
            navigateToRouteWithPopUpAfterLoading(currentRoute)
        }
    }

    private fun NavOptionsBuilder.navigateToRouteWithPopUp(currentRoute: AuthRoute) {
        // A route whose isAddedToBackStack is false is popped inclusively before the new route is
        // pushed, so back from the new screen skips over it.
        if (!currentRoute.isAddedToBackStack) {
            popUpTo(currentRoute) {
                inclusive = true
            }
        }
    }

    private fun NavOptionsBuilder.navigateToRouteWithPopUpAfterLoading(currentRoute: AuthRoute) {
        if (!currentRoute.isAddedToBackStack) {
            popUpTo(currentRoute) {
                inclusive = true
            }
        }
    }

    // Pops everything up to the graph root
    private fun NavOptionsBuilder.clearBackStackOptions() {
        popUpTo(0)
    }
}
