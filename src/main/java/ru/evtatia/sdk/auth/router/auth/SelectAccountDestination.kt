/*
 * Renders the account selection screen for a back stack entry. It decodes the entry's typed
 * SelectAccount route, gets a screen view model from the current view model store through the
 * component's factory, and passes both to SelectAccountController with the config, mapper and
 * navigation actions.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.select.impl.SelectAccountViewModelFactory
import ru.evtatia.sdk.auth.select.presentation.SelectAccountController
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel

/**
 * Destination for select account screen.
 */
class SelectAccountDestination(
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: NavigationActions,
    private val component: AuthEntryActivityComponent
) {

    @Composable
    fun Content(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Decoded only on the first composition, since remember is given no keys.
        val route = remember { backStackEntry.toRoute<AuthRoute.SelectAccount>() }

        // Throws IllegalStateException with this message when composed outside any view model
        // store owner.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        val factory: SelectAccountViewModelFactory = component.selectAccountViewModelFactory
        // The fixed key makes repeated compositions under one store owner reuse the instance the
        // factory created first.
        val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, factory)
            .get("SelectAccount", ScreenViewModel::class.java)

        SelectAccountController(
            viewModel,
            route,
            config,
            mapper,
            navigationActions
        )
    }
}
