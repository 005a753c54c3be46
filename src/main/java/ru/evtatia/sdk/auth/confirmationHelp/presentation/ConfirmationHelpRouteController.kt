// The confirmation help screen in the form the router's destination shows it: the route's title and description, the
// support action shown when the settings allow it, back through the router's navigation actions.
package ru.evtatia.sdk.auth.confirmationHelp.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.ScreenViewModel

@Suppress("UNCHECKED_CAST")
@Composable
fun ConfirmationHelpController(
    viewModel: ScreenViewModel,
    route: AuthRoute.ConfirmationHelp,
    canReset: Boolean,
    navigationActions: DefaultNavigationActions,
) = ConfirmationHelpController(
    viewModel as RuntimeViewModel<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>,
    route.title,
    route.description,
    canReset,
    navigationActions::back,
)

/** The screen's one state shows the texts it is opened with. */
fun ConfirmationHelp.State.mapToUiState(title: String, description: String, isActionVisible: Boolean): ConfirmationHelpUiState =
    ConfirmationHelpUiState.Content(title, description, isActionVisible)
