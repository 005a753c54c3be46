/*
 * Composable destination for the confirmation-help screen. It decodes its typed route once and
 * obtains a view model stored under a fixed key. It passes the route, Config's flag for showing
 * the reset action and the navigation actions to the controller.
 */
package ru.evtatia.sdk.auth.router.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.confirmationHelp.impl.ConfirmationHelpViewModelFactory
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.march.ScreenViewModel

@Composable
internal fun ConfirmationHelpDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    config : Config,
    navigationActions: ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions,
) {
    val route = remember { entry.toRoute<AuthRoute.ConfirmationHelp>() }
    val viewModelFactory = ConfirmationHelpViewModelFactory()
    // Composition fails if no store owner is present, since the view model has nowhere to live.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
    // The keyed lookup returns the already stored view model on recomposition, so the freshly
    // built factory is used only on first creation.
    val confirmationHelpViewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, viewModelFactory)
        .get("ConfirmationHelp", ScreenViewModel::class.java)
    ConfirmationHelpController(
        viewModel = confirmationHelpViewModel,
        route,
        canReset = config.confirmationHelpActionVisible,
        navigationActions = navigationActions,
    )
}
