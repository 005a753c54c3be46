/*
 * Shows the nickname step of the account flow. It decodes the Nickname route from its back-stack
 * entry, gets a keyed ScreenViewModel from the current ViewModelStoreOwner and passes both, with
 * the access token, to NicknameController. When the controller reports an updated account, this
 * screen is replaced by PassportProfile rather than stacked under it.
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
import ru.evtatia.sdk.auth.nickname.presentation.NicknameController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel

@Composable
internal fun AnimatedContentScope.NicknameContent(
    config: Config,
    resourceMapper: ResourceMapper,
    resultData: ResultData,
    navHostController: NavHostController,
    navigationActions: AccountNavHostNavigationActions,
    backStackEntry: NavBackStackEntry,
    component: AccountEntryActivityComponent
) {
    // remember has no key, so the route is decoded once and reused on every recomposition.
    val nickname = remember { backStackEntry.toRoute<AuthRoute.Nickname>() }
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    }
    // The "SetNickname" key makes later calls return the instance already in the store, so the
    // factory runs only on first creation.
    @Suppress("UNCHECKED_CAST")
    val viewModel = ViewModelProvider(owner.viewModelStore, component.nicknameViewModelFactory)
        .get("SetNickname", ScreenViewModel::class.java) as ScreenViewModel

    // config.accessToken must be set; if it is null, requireNotNull throws
    // IllegalArgumentException while this composes.
    NicknameController(
        viewModel = viewModel,
        nickname = nickname,
        resourceMapper = resourceMapper,
        accessToken = requireNotNull(config.accessToken),
        resultData = resultData,
        navigationActions = navigationActions,
        navigateToPassportProfile = { updatedAccount, message ->
            navHostController.navigate(
                AuthRoute.PassportProfile(
                    account = updatedAccount,
                    successMessage = message,
                    isAddedToBackStack = false
                )
            ) {
                // Popping up to and including Nickname means back from PassportProfile skips this
                // screen, and isAddedToBackStack = false lets PassportProfile pop itself in turn.
                popUpTo(nickname) { inclusive = true }
            }
        }
    )
}
