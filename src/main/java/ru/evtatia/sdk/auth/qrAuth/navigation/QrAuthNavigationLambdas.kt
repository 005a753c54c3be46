// A merged navigation callback of the sign-in SDK's graphs, by kind. Kind 4 (the two-factor confirmation help's
// back) goes back to the step it was opened from.
package ru.evtatia.sdk.auth.qrAuth.navigation

import androidx.navigation.NavController

class QrAuthNavigationLambdas(private val navController: NavController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
