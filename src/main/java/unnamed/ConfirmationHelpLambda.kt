// The confirmation help's state mapper: the store's state shown with the route's title and description, the help
// action when enabled (the built mapToUiState).
package unnamed

import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpUiState
import ru.evtatia.sdk.auth.confirmationHelp.presentation.mapToUiState
import ru.evtatia.sdk.auth.router.AuthRoute

class ConfirmationHelpLambda(
    private val route: AuthRoute.ConfirmationHelp,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") arity: Int,
) : (Any?) -> ConfirmationHelpUiState {
    override fun invoke(state: Any?): ConfirmationHelpUiState =
        (state as ConfirmationHelp.State).mapToUiState(route.title, route.description, enabled)
}
