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
import ru.evtatia.sdk.auth.login.presentation.LoginEnterModule
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.u
import screen.ComposableScreenContent

class LoginEnterDestination(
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
        val route = remember { backStackEntry.toRoute<AuthRoute.LoginEnter>() }
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        @Suppress("UNCHECKED_CAST")
        val viewModel = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            component.loginEnterViewModelFactory,
        ).get("LoginEnter", u::class.java) as u<LoginEnterModule.State, LoginEnterModule.InitData, LoginEnterModule.Event, LoginEnterModule.Action, LoginEnterModule.El>

        LoginEnterController(
            viewModel = viewModel,
            loginEnterRoute = route,
            resultData = resultData,
            config = config,
            resourceMapper = resourceMapper,
            navigationActions = navigationActions,
            navigateToAuthLoading = { navigateToAuthLoading(navHostController) }
        )
    }
}

private fun navigateToAuthLoading(
    navController: NavHostController,
) {
    navController.navigate(AuthRoute.AuthLoading(refreshProfile = true))
}
