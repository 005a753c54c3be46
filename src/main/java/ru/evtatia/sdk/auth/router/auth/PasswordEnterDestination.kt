package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterController
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterModule
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.u
import screen.ComposableScreenContent

class PasswordEnterDestination(
    private val config: Config,
    private val resultData: ResultData,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: AuthNavigationActions,
    private val component: AuthEntryActivityComponent,
) : ComposableScreenContent {

    @Composable
    override operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val route = remember { backStackEntry.toRoute<AuthRoute.PasswordEnter>() }
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        @Suppress("UNCHECKED_CAST")
        val viewModel = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            component.passwordEnterViewModelFactory,
        ).get("PasswordEnter", u::class.java) as u<PasswordEnterModule.State, PasswordEnterModule.InitData, PasswordEnterModule.Event, PasswordEnterModule.Action, PasswordEnterModule.El>

        PasswordEnterController(
            viewModel = viewModel,
            passwordEnterRoute = route,
            config = config,
            forceLogin = resultData.forceLogin ?: false,
            resourceMapper = resourceMapper,
            navigationActions = navigationActions
        )
    }
}
