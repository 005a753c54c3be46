// A merged navigation callback of the sign-in SDK's graphs, by kind. Kind 1 (the phone entry's identification info)
// opens the identification info; kind 3 (the login entry's recovery) does nothing, as the login entry destinations have
// it; kind 4 (the two-factor confirmation help's back) goes back to the step it was opened from.
package ru.evtatia.sdk.auth.qrAuth.navigation

import androidx.navigation.NavController
import ru.evtatia.sdk.auth.router.AuthRoute

class QrAuthNavigationLambdas(private val navController: NavController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> navController.navigate(AuthRoute.IdentificationInfo)
            3 -> Unit
            else -> navController.popBackStack()
        }
    }
}
