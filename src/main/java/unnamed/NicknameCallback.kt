// A merged two-argument callback of the account flow's destinations, by kind, over the flow's nav controller and the
// route it was made for. Kind 9 (the nickname is set): opens the passport profile with the updated account and the
// success message in place of the nickname step, as the account nav host's nickname destination does.
package unnamed

import androidx.navigation.NavController
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.router.AuthRoute

class NicknameCallback(private val kind: Int, private val navController: NavController, private val route: AuthRoute) :
    (UserAccount?, String?) -> Unit {
    override fun invoke(account: UserAccount?, message: String?) {
        navController.navigate(AuthRoute.PassportProfile(account = account, successMessage = message, isAddedToBackStack = false)) {
            popUpTo(route) { inclusive = true }
        }
    }
}
