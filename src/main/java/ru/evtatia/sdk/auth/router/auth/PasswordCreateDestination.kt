/*
 * Renders the password creation step. The PasswordCreate route arguments are decoded from the back
 * stack entry, and a screen view model is taken from the current ViewModelStore under the
 * "PasswordCreate" key with the component's factory. PasswordCreateController receives it with the
 * route's isEmailSet, processType, processId and expireAt, plus the product type from config. Back
 * navigation goes through AuthNavigationActions.back.
 */
package ru.evtatia.sdk.auth.router.auth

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
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel
import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.march.t
import screen.ComposableScreenContent

internal class PasswordCreateDestination(
    private val resultData: ResultData,
    private val remoteConfig: RemoteConfig,
    private val config: Config,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: AuthNavigationActions,
    private val component: AuthEntryActivityComponent,
) : ComposableScreenContent {

    @Composable
    override operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // remember keeps the decoded route across recompositions, so arguments are parsed once per
        // stay in the composition.
        val route = remember { backStackEntry.toRoute<AuthRoute.PasswordCreate>() }
        // Throws IllegalStateException when composed without a ViewModelStoreOwner.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        // An existing instance under this key is reused, otherwise the factory creates one. The
        // unchecked cast sets the State, Action and Effect type arguments the controller expects.
        @Suppress("UNCHECKED_CAST")
        val viewModel = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            component.passwordCreateViewModelFactory,
        ).get("PasswordCreate", ScreenViewModel::class.java) as t<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>

        // expireAt is optional in this route. When it is null, null is passed instead of an
        // unwrapped value.
        PasswordCreateController(
            viewModel,
            route.isEmailSet,
            remoteConfig,
            route.processType,
            config.productType,
            route.processId,
            route.expireAt?.value,
            resourceMapper,
            navigationActions::back,
        ) { }
    }
}
