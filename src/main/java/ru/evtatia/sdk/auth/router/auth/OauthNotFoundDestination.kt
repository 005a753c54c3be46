// The "account not found" screen as the sign-in's nav host shows it: the route's error with the enrolment and login
// buttons (neither in progress); either starts the flow again from loading, where the process is chosen anew.
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.oauth.notFound.presentation.ActionButtonsState
import ru.evtatia.sdk.auth.oauth.notFound.presentation.OauthNotFoundBody
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper

@Suppress("UNUSED_PARAMETER")
@Composable
internal fun OauthNotFoundDestination(
    entry: NavBackStackEntry,
    remoteConfig: RemoteConfig,
    resourceMapper: ResourceMapper,
    navigationAction: NavigationActions,
    authEntryActivityComponent: AuthEntryActivityComponent,
) {
    val route = remember { entry.toRoute<AuthRoute.OauthNotFound>() }
    OauthNotFoundBody(remoteConfig, ActionButtonsState(false, false), navigationAction::reset, navigationAction::reset,
        resourceMapper, route.processError as ErrorOauthAccountNotConnected)
}
