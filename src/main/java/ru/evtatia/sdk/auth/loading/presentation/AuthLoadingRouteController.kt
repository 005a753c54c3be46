// The loading screen in the form the router's destination shows it: it loads with the route's forced registration
// flag, goes on to the process that the loading found (login or enrollment) and cancels the sign-in on back.
package ru.evtatia.sdk.auth.loading.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.loading.ShowEnrollment
import ru.evtatia.sdk.auth.loading.ShowLogin
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.ScreenViewModel

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
internal fun AuthLoadingController(
    viewModel: ScreenViewModel,
    args: AuthRoute.AuthLoading,
    config: Config,
    data: ResultData,
    mapper: ResourceMapper,
    navigationActions: DefaultNavigationActions,
) = AuthLoadingController(
    viewModel as RuntimeViewModel<AuthLoading.State, AuthLoading.Action, AuthLoading.Effect>,
    mapper,
    args.isForcedRegistration,
    { effect ->
        when (effect) {
            is ShowLogin -> navigationActions.navigate(effect.process, args)
            is ShowEnrollment -> navigationActions.navigate(effect.process, args)
            else -> Unit
        }
    },
    navigationActions::cancelProcess,
)

/** Loading shows progress; the error state shows its failure. */
internal fun AuthLoading.State.mapToUiState(resourceMapper: ResourceMapper): AuthLoadingUiState = when (this) {
    is Error -> AuthLoadingUiState.Error(failure, isSocialAccountFailure)
    else -> AuthLoadingUiState.Progress
}

/** Each effect of the view model's channel, taken while the screen collects it. */
internal suspend fun <E> kotlinx.coroutines.channels.ReceiveChannel<E>.collect(action: suspend (E) -> Unit) {
    for (element in this) action(element)
}
