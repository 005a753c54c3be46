// The QR information destination's result callback (QrAuthRouteContent's kind 0): the screen hands it the route to go
// on to (the QR success or failure screen), which it opens on the QR graph's navigation controller.
package ru.evtatia.sdk.auth.qrAuth.navigation

import androidx.navigation.NavController

class CallbackAdapter(private val navController: NavController, private val kind: Int) : (Any) -> Unit {
    override fun invoke(route: Any) = navController.navigate(route)
}
