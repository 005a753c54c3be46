/*
 * Implements the navigation callbacks used by the account flow's screens on top of a
 * NavHostController. ProcessMapper turns each process result into a route, and that route is
 * pushed onto the stack. The pushed route replaces the current one unless the current route's
 * isAddedToBackStack flag is set. Pressing back on PassportProfile, or calling cancelProcess
 * directly, ends the host activity with a cancelled result instead of popping.
 */
package ru.evtatia.sdk.auth.router.account

import android.app.Activity
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions

internal class AccountNavHostNavigationActions(
    private val navController: NavHostController,
    private val processMapper: ProcessMapper,
    private val activity: Activity?
) : DefaultNavigationActions {

    override fun back() {
        val destination = navController.currentDestination
        // PassportProfile acts as the root of this stack, so back from it leaves the activity
        // rather than popping an entry.
        if (destination != null && destination.hasRoute(route = AuthRoute.PassportProfile::class)) {
            cancelProcess()
            return
        }
        navController.popBackStack()
    }

    override fun reset() {
        navController.navigate(
            route = AuthRoute.PassportProfile()
        ) {
            resetPopUpOptions()
        }
    }

    override fun cancelProcess() {
        // activity is nullable; without one, cancelling does nothing.
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }

    override fun navigate(process: Process, currentRoute: AuthRoute) =
        navController.navigate(
            route = processMapper.toRoute(process)
        ) {
            navigatePopUpOptions(currentRoute)
        }

    override fun navigate(registrationProcess: RegistrationProcess, currentRoute: AuthRoute) {
        navController.navigate(
            route = processMapper.toRoute(registrationProcess)
        ) {
            navigateToRouteOrPopUp(
                addedToBackStack = currentRoute
            )
        }
    }

    /**
     * popUpTo(0) is used to clear every existing entry, so after reset only PassportProfile
     * remains.
     */
    private fun NavOptionsBuilder.resetPopUpOptions() = popUpTo(0)

    /**
     * If the current route is not kept, it is popped inclusively so the new destination replaces
     * it. For example, with stack A→B where B is not kept, navigating to C leaves A→C.
     */
    private fun NavOptionsBuilder.navigatePopUpOptions(addedToBackStack: AuthRoute) {
        if (addedToBackStack.isAddedToBackStack) return
        popUpTo(addedToBackStack) {
            inclusive = true
        }
    }

    private fun NavOptionsBuilder.navigateToRouteOrPopUp(addedToBackStack: AuthRoute) {
        if (addedToBackStack.isAddedToBackStack) return
        popUpTo(addedToBackStack) {
            inclusive = true
        }
    }
}
