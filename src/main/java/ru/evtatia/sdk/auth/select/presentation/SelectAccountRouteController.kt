// The account choice screen in the form the router's destination shows it: the route's process, accounts, expiry and
// prefilled login; the new-account informer as the settings ask; back through the router's navigation actions.
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.select.SelectAccount
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.MarchViewModel
import ru.evtatia.sdk.march.ScreenViewModel

@Suppress("UNCHECKED_CAST")
@Composable
internal fun SelectAccountController(
    viewModel: ScreenViewModel,
    route: AuthRoute.SelectAccount,
    config: Config,
    resourceMapper: ResourceMapper,
    navigationActions: DefaultNavigationActions,
) = SelectAccountController(
    viewModel as MarchViewModel<SelectAccount.State, SelectAccount.Action, SelectAccount.Effect>,
    route.processId,
    route.expireAt?.value,
    route.prefilledEmail,
    config.showNewAccountInformer,
    route.processType,
    route.accounts.toTypedArray(),
    config,
    resourceMapper,
    {},
    navigationActions::back,
)
