// The "account not found" screen as the sign-in's nav host shows it: its route content (AuthScreensKt) on the view
// model that OauthNotFoundViewModelFactory makes, with the host's navigation actions as the screen's navigator.
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess
import ru.evtatia.sdk.auth.net.utils.OauthNotFoundRouteContent
import ru.evtatia.sdk.auth.oauth.notFound.impl.OauthNotFoundViewModelFactory
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import unnamed.CountryCodeViewModel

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
    val owner = checkNotNull(LocalViewModelStoreOwner.current) { "CompositionLocal LocalViewModelStoreOwner not present" }
    // The screen's interactor and process type go to its business logic, which is not in the tree.
    val viewModel = ViewModelProvider(owner.viewModelStore, OauthNotFoundViewModelFactory(null, null))
        .get("OauthNotFound", CountryCodeViewModel::class.java)
    val router = remember(navigationAction) { navigatorOf(navigationAction) }
    OauthNotFoundRouteContent(viewModel, route, remoteConfig, resourceMapper, router)
}

/** The host's navigation actions under the navigator's names (AuthNavigator): close and finish leave the flow. */
private fun navigatorOf(actions: NavigationActions): AuthNavigator = object : AuthNavigator {
    override fun back() = actions.back()

    override fun close() = actions.cancelProcess()

    override fun finish() = actions.cancelProcess()

    override fun showOauth(process: Process, routeScreen: AuthRoute) = actions.navigate(process, routeScreen)

    override fun showRegistration(process: RegistrationProcess, routeScreen: AuthRoute) = actions.navigate(process, routeScreen)
}
