/*
 * Shows the passport profile step. It decodes the PassportProfile route once and builds a
 * view-model factory from the route's account, success message and process-type code. It then
 * passes the keyed ScreenViewModel to PassportProfileController. A move to Nickname replaces this
 * entry unless the route says it was added to the back stack, so the Nickname and profile screens
 * can swap back and forth without piling up entries.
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
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.passport.impl.PassportProfileViewModelFactory
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel

@Composable
internal fun AnimatedContentScope.PassportProfileContent(
    config: Config,
    remoteConfig: RemoteConfig,
    navigationActions: AccountNavHostNavigationActions,
    resultData: ResultData,
    resourceMapper: ResourceMapper,
    navHostController: NavHostController,
    backStackEntry: NavBackStackEntry,
    component: AccountEntryActivityComponent
) {
    // Decoded once per composition; later recompositions reuse this route object.
    val passportProfile = remember { backStackEntry.toRoute<AuthRoute.PassportProfile>() }
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    }
    // A new factory object is built on each recomposition, but ViewModelProvider only calls it
    // when the store has no "PassportProfile" entry, so route values are read into the view model
    // just once. For motivateType, code 3 gives ProcessType.entries[3] and 0 or below gives null,
    // so entries[0] is never chosen. A code at or past entries.size throws
    // IndexOutOfBoundsException.
    val viewModelFactory = PassportProfileViewModelFactory(
        resultData = resultData,
        passportProfileInteractor = component.passportProfileInteractor,
        passportProfileAnalyticsLogger = component.passportProfileAnalyticsLogger,
        userAccount = passportProfile.account,
        successMessage = passportProfile.successMessage,
        // A non-positive code means no process type
        motivateType = passportProfile.processTypeCode.takeIf { it > 0 }?.let { ProcessType.entries[it] }
    )
    // The fixed key makes repeat lookups in this store return the same instance.
    @Suppress("UNCHECKED_CAST")
    val viewModel = ViewModelProvider(owner.viewModelStore, viewModelFactory)
        .get("PassportProfile", ScreenViewModel::class.java) as ScreenViewModel

    PassportProfileController(
        viewModel = viewModel,
        passportProfile = passportProfile,
        config = config,
        remoteConfig = remoteConfig,
        resultData = resultData,
        resourceMapper = resourceMapper,
        navigationActions = navigationActions,
        navigateToNickname = { successMessage ->
            navHostController.navigate(
                AuthRoute.Nickname(
                    successMessage = successMessage,
                    byHardEnforcedFlow = false
                )
            ) {
                // When NicknameScreen opens this screen it sets isAddedToBackStack = false, so
                // this entry is removed and back from Nickname does not return here. When the flag
                // is true, the profile stays below Nickname.
                if (!passportProfile.isAddedToBackStack) {
                    popUpTo(passportProfile) { inclusive = true }
                }
            }
        }
    )
}
