// The password creation screen in the form the account flow's destination shows it: the route's process, expiry and
// e-mail flag, the product's verification service, back through the flow's navigation actions.
package ru.evtatia.sdk.auth.password.create.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.account.AccountNavHostNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel
import ru.evtatia.sdk.march.t

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
internal fun PasswordCreateController(
    screenViewModel: ScreenViewModel,
    input: AuthRoute.PasswordCreate,
    resultData: ResultData,
    remoteConfig: RemoteConfig,
    verificationServiceType: Config.ProductType,
    resourceMapper: ResourceMapper,
    navigationActions: AccountNavHostNavigationActions,
) = PasswordCreateController(
    screenViewModel as t<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>,
    input.isEmailSet,
    remoteConfig,
    input.processType,
    verificationServiceType,
    input.processId,
    input.expireAt?.value,
    resourceMapper,
    navigationActions::back,
) { }
