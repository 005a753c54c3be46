/*
 * Shows the phone entry step of the account flow. It decodes the PhoneEnter route once and gets a
 * ScreenViewModel keyed "PhoneEnter" from the component's factory. It passes them to
 * PhoneEnterController along with the OAuth link status read from resultData. The only navigation
 * done here pushes IdentificationInfo on top of this screen.
 */
package ru.evtatia.sdk.auth.router.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel

@Composable
internal fun AnimatedContentScope.PhoneEnterContent(
    resultData: ResultData,
    config: Config,
    resourceMapper: ResourceMapper,
    navHostController: NavHostController,
    navigationActions: AccountNavHostNavigationActions,
    backStackEntry: NavBackStackEntry,
    component: AccountEntryActivityComponent
) {
    val phoneEnter = remember { backStackEntry.toRoute<AuthRoute.PhoneEnter>() }
    // Composing without a ViewModelStoreOwner throws IllegalStateException with this message.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    }
    // Repeat calls with the same key return the stored instance, so the view model survives
    // recomposition.
    @Suppress("UNCHECKED_CAST")
    val viewModel = ViewModelProvider(owner.viewModelStore, component.phoneEnterViewModelFactory)
        .get("PhoneEnter", ScreenViewModel::class.java) as ScreenViewModel

    // navigateToIdentificationInfo uses no popUpTo, so PhoneEnter stays on the back stack and back
    // returns to it. oauthLinkStatus is read from resultData each time this function composes.
    PhoneEnterController(
        viewModel = viewModel,
        phoneEnter = phoneEnter,
        config = config,
        oauthLinkStatus = resultData.oauthLinkStatus,
        resourceMapper = resourceMapper,
        resultData = resultData,
        navigationActions = navigationActions,
        navigateToIdentificationInfo = {
            navHostController.navigate(AuthRoute.IdentificationInfo)
        }
    )
}
