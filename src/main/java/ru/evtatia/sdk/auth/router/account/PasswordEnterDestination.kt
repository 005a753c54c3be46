/*
 * Renders the password entry screen as a navigation destination. invoke decodes the PasswordEnter
 * route and obtains a ScreenViewModel under the key "PasswordEnter" from the current
 * ViewModelStoreOwner via the component's factory. It passes the view model to
 * PasswordEnterController with config, resource mapper, navigation actions and a force-login flag
 * taken from result data.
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
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel

internal class PasswordEnterDestination(
    private val config: Config,
    private val resultData: ResultData,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: AccountNavigationActions,
    private val component: AccountEntryActivityComponent,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Decoded once and reused on recomposition rather than parsed again each time.
        val route: AuthRoute.PasswordEnter = remember { backStackEntry.toRoute<AuthRoute.PasswordEnter>() }
        // Fails fast when the screen is composed without a ViewModelStoreOwner.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        // The distinct key keeps this screen's instance from being shared with other destinations
        // that request ScreenViewModel from the same store.
        val viewModel: ScreenViewModel = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            component.passwordEnterViewModelFactory
        ).get("PasswordEnter", ScreenViewModel::class.java)
        // forceLoginFlow treats a null forceLogin in result data as false, so the flag is on only
        // when it is explicitly true.
        PasswordEnterController(
            screenViewModel = viewModel,
            input = route,
            config = config,
            forceLoginFlow = resultData.forceLogin ?: false,
            resourceMapper = resourceMapper,
            navigationActions = navigationActions
        )
    }
}
