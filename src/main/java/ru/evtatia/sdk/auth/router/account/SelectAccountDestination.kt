/*
 * Composable destination for choosing an account. Unlike its sibling destinations, it gets its
 * view model factory from the activity's dependency component. It also requires the concrete
 * AccountNavHostNavigationActions instead of the DefaultNavigationActions interface. The typed
 * route, Config and ResourceMapper are passed straight through to the controller.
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
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.select.presentation.SelectAccountController
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel

@Composable
internal fun SelectAccountDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    config: Config,
    resourceMapper: ResourceMapper,
    navigationActions: AccountNavHostNavigationActions,
    component: AccountEntryActivityComponent,
) {
    val route = remember { entry.toRoute<AuthRoute.SelectAccount>() }
    // The factory is read from the component on every recomposition, but the provider uses it only
    // when nothing is yet stored under the SelectAccount key.
    val viewModelFactory = component.selectAccountViewModelFactory

    // Composition fails fast when no ViewModelStoreOwner is provided.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
    val selectAccountViewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, viewModelFactory)
        .get("SelectAccount", ScreenViewModel::class.java)
    SelectAccountController(
        viewModel = selectAccountViewModel,
        route,
        config = config,
        resourceMapper = resourceMapper,
        navigationActions = navigationActions
    )
}
