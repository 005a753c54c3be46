/*
 * Shows the auth loading screen for one navigation entry. It decodes the AuthLoading route
 * arguments and takes a keyed ScreenViewModel from the current store owner, built by the
 * component's authLoadingViewModelFactory. It hands these, with the injected config, ResultData,
 * mapper and navigation actions, to AuthLoadingController. A LocalViewModelStoreOwner must be
 * present, or the call throws.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import navigation.ComposableScreenContent
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel

internal class AuthLoadingDestination(
    private val config: Config,
    private val data: ResultData,
    private val mapper: ResourceMapper,
    private val navigationActions: NavigationActions,
    private val component: AuthEntryActivityComponent
) : ComposableScreenContent {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Remembered, so the route is decoded once and not on every recomposition of this screen.
        val args: AuthRoute.AuthLoading = remember { backStackEntry.toRoute<AuthRoute.AuthLoading>() }
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }

        val viewModel: ScreenViewModel = viewModelStoreOwner.viewModelStore.let {
            // The key "AuthLoading" picks the slot in the store, so the factory runs only on first
            // use and later calls reuse that view model.
            ViewModelProvider(
                store = it,
                factory = component.authLoadingViewModelFactory
            )["AuthLoading", ScreenViewModel::class.java]
        }
        // Unlike the accept-terms screen, this controller also gets the shared ResultData passed
        // into the destination's constructor.
        AuthLoadingController(
            viewModel = viewModel,
            args = args,
            config = config,
            data = data,
            mapper = mapper,
            navigationActions = navigationActions
        )
    }

}
