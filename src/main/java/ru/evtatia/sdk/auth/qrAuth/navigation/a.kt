// A merged navigation-options lambda of the sign-in SDK, by kind. Kind 4 (StateMapper kind 23, the two-factor flow
// going on to its next confirmation step) takes the current step off the back stack: popUpTo(current destination)
// { inclusive = true }. Guess from its caller (the controller is named for removing a hierarchy level); the body is lost.
package ru.evtatia.sdk.auth.qrAuth.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

class a(@JvmField val navController: NavController, @JvmField val kind: Int) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(options: NavOptionsBuilder) {
        val current = navController.currentDestination ?: return
        options.popUpTo(current.id) { inclusive = true }
    }
}
