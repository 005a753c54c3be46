/*
 * Shows the phone entry screen for one navigation entry. It decodes the PhoneEnter route arguments
 * and takes a ScreenViewModel, stored under the key "PhoneEnter", from the current store owner. It
 * passes these to PhoneEnterController with the injected config, mapper, ResultData, navigation
 * actions, the oauth link status read from ResultData, and a callback. That callback navigates the
 * held NavHostController to the IdentificationInfo route. A LocalViewModelStoreOwner must be
 * present, or the call throws.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import navigation.ComposableScreenContent
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel

/**
 * Представляет экран ввода номера телефона
 *
 */

internal class PhoneEnterDestination(
    private val data: ResultData,
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: NavigationActions,
    private val controller: NavHostController,
    private val component: AuthEntryActivityComponent
) : ComposableScreenContent {

    private companion object {
        /**
         * Pushes IdentificationInfo onto the given controller's back stack; it is reached only
         * through the remembered callback built in invoke.
         */
        fun navigateToIdentificationInfo(navController: NavHostController) {
            navController.navigate(AuthRoute.IdentificationInfo)
        }
    }

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Remembered so the PhoneEnter route is decoded once rather than on every recomposition.
        val args: AuthRoute.PhoneEnter = remember { backStackEntry.toRoute<AuthRoute.PhoneEnter>() }
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }

        val viewModel: ScreenViewModel = viewModelStoreOwner.viewModelStore.let {
            // Reuses the view model held under "PhoneEnter" in this store, and calls
            // phoneEnterViewModelFactory only when that key is empty.
            ViewModelProvider(
                store = it,
                factory = component.phoneEnterViewModelFactory
            )["PhoneEnter", ScreenViewModel::class.java]
        }
        // Read from ResultData on each recomposition, not remembered, so the controller gets the
        // value current at that moment.
        val oauthLinkStatus = data.oauthLinkStatus
        // Keyed on controller, so the same lambda instance is kept across recompositions and a new
        // one is built only if a different NavHostController is passed in.
        val onIdentificationInfo: () -> Unit = remember(controller) {
            { navigateToIdentificationInfo(controller) }
        }
        // The final argument is positional; it is the onIdentificationInfo callback built above.
        PhoneEnterController(
            viewModel = viewModel,
            args = args,
            config = config,
            oauthLinkStatus = oauthLinkStatus,
            mapper = mapper,
            data = data,
            navigationActions = navigationActions,
            onIdentificationInfo
        )
    }
}
