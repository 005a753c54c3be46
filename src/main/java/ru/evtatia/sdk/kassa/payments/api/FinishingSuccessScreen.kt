// The finishing success destination's route content (QrAuthRouteContent's kind 2): the built controller on the
// route's process, token, application and social account binding; reset goes through the router, back closes.
// The screen's effects have no kinds in the tree (AuthFinishingSuccess.Effect), so none reaches onSuccess here.
@file:JvmName("FinishingSuccessScreenKt")

package ru.evtatia.sdk.kassa.payments.api

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.finishing.success.presentation.AuthFinishingSuccessController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.AuthRouter
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.RuntimeViewModel
import unnamed.CountryCodeViewModel

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
fun AuthFinishingSuccessRoute(
    viewModel: CountryCodeViewModel,
    route: AuthRoute.AuthFinishingSuccess,
    resourceMapper: ResourceMapper,
    router: AuthRouter,
    onSuccess: (String, UserAccount) -> Unit,
    onClose: () -> Unit,
) = AuthFinishingSuccessController(
    viewModel as RuntimeViewModel<AuthFinishingSuccess.State, AuthFinishingSuccess.Action, AuthFinishingSuccess.Effect>,
    resourceMapper,
    route.processType,
    route.processId,
    route.accessToken,
    route.applicationInfo,
    route.bindSocialAccountResult,
    {},
    router::reset,
    onClose,
)
