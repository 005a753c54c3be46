/*
 * Shows the email entry screen for one navigation entry. It decodes the EmailEnter route arguments
 * and takes a ScreenViewModel, stored under a fixed key, from the current store owner, built by
 * emailEnterViewModelFactory. It passes these to EmailEnterController together with the local
 * Config and the RemoteConfig given to the constructor. If no LocalViewModelStoreOwner is
 * provided, checkNotNull stops composition with an IllegalStateException.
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
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel

internal class EmailEnterDestination(
    private val config: Config,
    private val remoteConfig: RemoteConfig,
    private val mapper: ResourceMapper,
    private val navigationActions: NavigationActions,
    private val component: AuthEntryActivityComponent
) : ComposableScreenContent {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Decoded inside remember, so recomposition reuses the same EmailEnter object instead of
        // parsing the entry again.
        val args: AuthRoute.EmailEnter = remember { backStackEntry.toRoute<AuthRoute.EmailEnter>() }
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }

        val viewModel: ScreenViewModel = viewModelStoreOwner.viewModelStore.let {
            // The factory is asked for an instance only when the store holds nothing under
            // "EmailEnter"; after that, this store always returns the same view model.
            ViewModelProvider(
                store = it,
                factory = component.emailEnterViewModelFactory
            )["EmailEnter", ScreenViewModel::class.java]
        }
        // This is the only destination here that hands RemoteConfig to its controller.
        EmailEnterController(
            viewModel = viewModel,
            args = args,
            config = config,
            remoteConfig = remoteConfig,
            mapper = mapper,
            navigationActions = navigationActions
        )
    }

}
