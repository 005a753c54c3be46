/*
 * Renders the login entry step. The LoginEnter route is decoded from the back stack entry, and a
 * ScreenViewModel is fetched or created in the current ViewModelStore with the component's
 * factory. LoginEnterController receives it together with the route, result data, config, resource
 * mapper and navigation actions. The route object is passed whole as input rather than split into
 * separate fields.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.login.presentation.LoginEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel
import screen.ComposableScreenContent

internal class LoginEnterDestination(
    private val resultData: ResultData,
    private val config: Config,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: AuthNavigationActions,
    private val navHostController: NavHostController,
    private val component: AuthEntryActivityComponent,
) : ComposableScreenContent {

    @Composable
    override operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Decoded once and kept by remember across recompositions of this destination.
        val route = remember { backStackEntry.toRoute<AuthRoute.LoginEnter>() }
        // Throws IllegalStateException with this message if no ViewModelStoreOwner is provided to
        // the composition.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        // Keyed "LoginEnter", so the store returns the same instance after recomposition instead
        // of building a new one. No cast is applied, because the controller takes the plain
        // ScreenViewModel.
        val viewModel = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            component.loginEnterViewModelFactory,
        ).get("LoginEnter", ScreenViewModel::class.java)

        LoginEnterController(
            screenViewModel = viewModel,
            input = route,
            resultData = resultData,
            config = config,
            resourceMapper = resourceMapper,
            navigationActions = navigationActions,
            navigateToLoginRecover = {}
        )
    }
}
