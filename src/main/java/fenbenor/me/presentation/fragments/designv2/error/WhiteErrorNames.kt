package fenbenor.me.presentation.fragments.designv2.error

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import unnamed.PremiumState

/* The names the error screen gives the showcase's navigation and the premium state. */

/** The controller that holds the showcase's back stack: the tab host's own. */
val NavController.controller: NavController get() = this

/** The back stack's top entry. */
fun NavController.currentEntry(): NavBackStackEntry? = currentBackStackEntry

/** Whether the published premium state counts as paid. */
fun PremiumState.isPremiumActive(): Boolean = isPremium()
