// The e-mail confirmation screen in the form the account flow's destination shows it: the route's process, e-mail,
// code length and times, the product's verification service, back through the flow's navigation actions; its help
// opens the confirmation help.
package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.email.confirm.ErrorDialogModel
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.account.AccountNavHostNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel
import ru.evtatia.sdk.march.t

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
internal fun EmailConfirmController(
    screenViewModel: ScreenViewModel,
    input: AuthRoute.EmailConfirm,
    resultData: ResultData,
    remoteConfig: RemoteConfig,
    resourceMapper: ResourceMapper,
    verificationServiceType: Config.ProductType,
    navigationActions: AccountNavHostNavigationActions,
    navigateToConfirmationHelp: () -> Unit,
) = EmailConfirmController(
    screenViewModel as t<EmailConfirm.State, ErrorDialogModel, EmailConfirm.Effect>,
    remoteConfig,
    resourceMapper,
    input.processType,
    verificationServiceType,
    false,
    input.processId,
    input.email,
    input.secretLength,
    input.expireAt.value,
    input.nextResendFrom.value,
    navigationActions::back,
) { if (it is EmailConfirm.Effect.ShowHelp) navigateToConfirmationHelp() }
