/*
 * Composable destination for the OAuth failure screen. Unlike the other destinations it reads
 * nothing from its back-stack entry. It takes a view model from the current store under a fixed
 * key and casts it to the screen's typed MarchViewModel. Effects are wired to cancelling the whole
 * process, and back goes to the shared back action.
 */
package ru.evtatia.sdk.auth.router.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import ru.evtatia.sdk.auth.oauth.failure.impl.OauthFailureViewModelFactory
import ru.evtatia.sdk.auth.oauth.failure.presentation.OauthFailureController
import ru.evtatia.sdk.march.ScreenViewModel

@Composable
internal fun OauthFailureDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navigationActions: ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions,
) {
    val viewModelFactory = OauthFailureViewModelFactory()
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
    val finishingFailureViewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, viewModelFactory)
        .get("OauthFailure", ScreenViewModel::class.java)
    // The store returns ScreenViewModel, and the generic arguments of this cast cannot be checked
    // at runtime, hence the suppression.
    @Suppress("UNCHECKED_CAST")
    OauthFailureController(
        viewModel = finishingFailureViewModel as ru.evtatia.sdk.march.MarchViewModel<ru.evtatia.sdk.auth.oauth.failure.OauthFailure.State, ru.evtatia.sdk.auth.oauth.failure.OauthFailure.Action, ru.evtatia.sdk.auth.oauth.failure.OauthFailure.Effect>,
        showEffect = { navigationActions.cancelProcess() },
        onBack = navigationActions::back
    )
}
