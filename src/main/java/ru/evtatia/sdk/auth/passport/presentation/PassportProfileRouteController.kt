// The passport profile in the form the account flow's destination shows it: the view model as the profile's store,
// the name's change through the nickname screen, a change process's step and back through the flow's actions.
package ru.evtatia.sdk.auth.passport.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.account.AccountNavHostNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel
import ru.evtatia.sdk.march.Store

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
internal fun PassportProfileController(
    viewModel: ScreenViewModel,
    passportProfile: AuthRoute.PassportProfile,
    config: Config,
    remoteConfig: RemoteConfig,
    resultData: ResultData,
    resourceMapper: ResourceMapper,
    navigationActions: AccountNavHostNavigationActions,
    navigateToNickname: (String?) -> Unit,
) {
    PassportProfileController(
        viewModel as Store<PassportProfile.Action, PassportProfile.State, PassportProfile.Effect>,
        config,
        remoteConfig,
        resultData,
        resourceMapper,
        { effect ->
            when (effect) {
                is PassportProfile.Effect.ShowNickname -> navigateToNickname(passportProfile.successMessage)
                is PassportProfile.Effect.ShowNextStep -> navigationActions.navigate(effect.process, passportProfile)
                else -> Unit
            }
        },
        navigationActions::back,
    )
}
