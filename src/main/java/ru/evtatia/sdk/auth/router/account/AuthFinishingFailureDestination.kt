/*
 * Composable destination for the finishing-failure screen. It reads the process error from the
 * typed route and builds a view model whose factory is told only whether that error is
 * ErrorContactTechnicalSupport. It then hands the controller the support contacts from Config and
 * the error mapped to a displayable failure through ResourceMapper. Back is delegated to the
 * shared navigation actions.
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
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.api.model.toFailure
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure
import ru.evtatia.sdk.auth.finishing.failure.impl.FinishingFailureFactory
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.march.ScreenViewModel
import ru.evtatia.sdk.march.t

@Composable
internal fun AuthFinishingFailureDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    config: Config,
    resourceMapper: ResourceMapper,
    navigationActions: DefaultNavigationActions,
) {
    // remember keeps the decoded route across recompositions, so toRoute runs once for this entry.
    val route = remember { entry.toRoute<AuthRoute.AuthFinishingFailure>() }
    val error = route.processError
    val viewModelFactory = FinishingFailureFactory(error is ErrorContactTechnicalSupport)
    // Without a ViewModelStoreOwner there is nowhere to keep the view model, so composition fails
    // immediately.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
    // The fixed key makes later recompositions return the same stored instance, so the factory
    // rebuilt on each pass only matters when the view model is first created.
    val authFinishingFailureViewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, viewModelFactory)
        .get("AuthFinishingFailure", ScreenViewModel::class.java)
    AuthFinishingFailureController(
        viewModel = authFinishingFailureViewModel as t<AuthFinishingFailure.State, Any, AuthFinishingFailure.Effect>,
        supportPhone = config.supportPhone,
        supportEmail = config.supportEmail,
        failure = resourceMapper.map(error.toFailure()),
        onBack = navigationActions::back,
    )
}
