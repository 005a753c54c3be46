// The passport profile destination's change-of-name callback (PassportProfileContent's kind 0, kind 10 here): it opens
// the nickname screen with the profile's success message, taking the profile off the back stack unless the profile
// was added to it, as the account flow's built destination (PassportProfileScreen.kt) does.
package unnamed

import androidx.navigation.NavHostController
import ru.evtatia.sdk.auth.router.AuthRoute

class RouteCallback(
    private val kind: Int,
    private val navController: NavHostController,
    private val route: AuthRoute.PassportProfile,
) : (String?) -> Unit {
    override fun invoke(successMessage: String?) {
        navController.navigate(AuthRoute.Nickname(successMessage = successMessage, byHardEnforcedFlow = false)) {
            if (!route.isAddedToBackStack) {
                popUpTo(route) { inclusive = true }
            }
        }
    }
}
