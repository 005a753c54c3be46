/*
 * Renders the password creation screen as a navigation destination. invoke decodes the
 * PasswordCreate route from the back stack entry and obtains a ScreenViewModel under the key
 * "PasswordCreate" from the current ViewModelStoreOwner via the component's factory. It passes the
 * view model to PasswordCreateController with result data, remote config, resource mapper and
 * navigation actions. The controller's verification service type is config.productType, read on
 * each composition.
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
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel

internal class PasswordCreateDestination(
    private val resultData: ResultData,
    private val remoteConfig: RemoteConfig,
    private val config: Config,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: AccountNavigationActions,
    private val component: AccountEntryActivityComponent,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Kept across recompositions, so the route arguments are parsed only once.
        val route: AuthRoute.PasswordCreate = remember { backStackEntry.toRoute<AuthRoute.PasswordCreate>() }
        // Throws instead of proceeding, since without a store there is no place to keep the view
        // model.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        // The factory runs only when the store has nothing under this key; later calls return that
        // same instance.
        val viewModel: ScreenViewModel = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            component.passwordCreateViewModelFactory
        ).get("PasswordCreate", ScreenViewModel::class.java)
        PasswordCreateController(
            screenViewModel = viewModel,
            input = route,
            resultData = resultData,
            remoteConfig = remoteConfig,
            verificationServiceType = config.productType,
            resourceMapper = resourceMapper,
            navigationActions = navigationActions
        )
    }
}
