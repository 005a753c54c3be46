// The accept-terms screen in the form the router's destination shows it: the route's process, back through the
// router's navigation actions.
package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.MarchViewModel
import ru.evtatia.sdk.march.ScreenViewModel

@Suppress("UNCHECKED_CAST")
@Composable
internal fun AcceptTermsController(
    viewModel: ScreenViewModel,
    args: AuthRoute.AcceptTerms,
    config: Config,
    mapper: ResourceMapper,
    navigationActions: DefaultNavigationActions,
) = AcceptTermsController(
    viewModel as MarchViewModel<AcceptTerms.State, AcceptTerms.Action, AcceptTerms.Effect>,
    config,
    mapper,
    args.processType,
    args.processId,
    {},
    navigationActions::back,
)

/** The screen shows the state's progress on its accept button. */
internal fun AcceptTerms.State.mapToUiState(): AcceptTermsUiState.Content = AcceptTermsUiState.Content(isProgress)
