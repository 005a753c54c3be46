/*
 * Renders the email entry screen as a navigation destination. invoke decodes the EmailEnter route
 * from the back stack entry and obtains a ScreenViewModel under the key "EmailEnter" from the
 * current ViewModelStoreOwner using the component's factory. It passes the view model and route,
 * with the injected config, remote config, resource mapper and navigation actions, to
 * EmailEnterController.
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
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel

internal class EmailEnterDestination(
    private val config: Config,
    private val remoteConfig: RemoteConfig,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: AccountNavigationActions,
    private val component: AccountEntryActivityComponent,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Remembered without keys, so the route is decoded on first composition and reused
        // afterwards.
        val route: AuthRoute.EmailEnter = remember { backStackEntry.toRoute<AuthRoute.EmailEnter>() }
        // Throws when no owner is provided, since the view model below would have nowhere to be
        // stored.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        // Repeated calls with the same store and key return the instance created first; the
        // factory runs only when that key is absent.
        val viewModel: ScreenViewModel = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            component.emailEnterViewModelFactory
        ).get("EmailEnter", ScreenViewModel::class.java)
        EmailEnterController(
            screenViewModel = viewModel,
            input = route,
            config = config,
            remoteConfig = remoteConfig,
            resourceMapper = resourceMapper,
            navigationActions = navigationActions
        )
    }
}
