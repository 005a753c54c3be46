/*
 * Shows the last step of the password flow. It decodes the PasswordFinish route once and gets the
 * component's password-finish factory. It then fetches a ScreenViewModel under the
 * "PasswordFinish" key and hands all of them, with config and the navigation actions, to
 * PasswordFinishController.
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
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.march.ScreenViewModel

@Composable
internal fun AnimatedContentScope.PasswordFinishContent(
    config: Config,
    navigationActions: AccountNavHostNavigationActions,
    backStackEntry: NavBackStackEntry,
    component: AccountEntryActivityComponent
) {
    val passwordFinish = remember { backStackEntry.toRoute<AuthRoute.PasswordFinish>() }
    val viewModelFactory = component.passwordFinishViewModelFactory
    // Fails with IllegalStateException if no ViewModelStoreOwner is provided to the composition.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    }
    // If a view model with this key is already in the store it is returned unchanged, and the
    // factory is not called.
    @Suppress("UNCHECKED_CAST")
    val viewModel = ViewModelProvider(owner.viewModelStore, viewModelFactory)
        .get("PasswordFinish", ScreenViewModel::class.java) as ScreenViewModel
    PasswordFinishController(viewModel, passwordFinish, config, navigationActions)
}
