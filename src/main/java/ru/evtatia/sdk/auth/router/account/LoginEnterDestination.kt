/*
 * Renders the login entry screen as a navigation destination. invoke decodes the LoginEnter route
 * and obtains a ScreenViewModel under the key "LoginEnter" from the current ViewModelStoreOwner
 * via the component's factory. It hands the view model to LoginEnterController along with result
 * data, config, resource mapper and navigation actions. The login-recovery callback given to the
 * controller is a remembered lambda whose call does nothing.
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
import ru.evtatia.sdk.auth.login.presentation.LoginEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel

internal class LoginEnterDestination(
    private val resultData: ResultData,
    private val config: Config,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: AccountNavigationActions,
    private val component: AccountEntryActivityComponent,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Decoded once per composition and reused on every recomposition.
        val route: AuthRoute.LoginEnter = remember { backStackEntry.toRoute<AuthRoute.LoginEnter>() }
        // Composition fails with this exception when no store owner is provided, because the view
        // model below needs its store.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        // A distinct key per destination stops this screen from receiving another screen's
        // ScreenViewModel held in the same store.
        val viewModel: ScreenViewModel = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            component.loginEnterViewModelFactory
        ).get("LoginEnter", ScreenViewModel::class.java)
        // Remembered so that the same lambda instance reaches the controller on every
        // recomposition. Calling it returns Unit and has no other effect.
        val navigateToLoginRecover: () -> Unit = remember {
            { doNothing() }
        }
        LoginEnterController(
            screenViewModel = viewModel,
            input = route,
            resultData = resultData,
            config = config,
            resourceMapper = resourceMapper,
            navigationActions = navigationActions,
            navigateToLoginRecover = navigateToLoginRecover
        )
    }

    private companion object {

        private fun doNothing() = Unit
    }
}
