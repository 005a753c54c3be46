// The nickname screen in the form the account flow's destination shows it: the name asked for anew in the
// hard-enforced flow, changed otherwise; back through the flow's actions.
package ru.evtatia.sdk.auth.nickname.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.nickname.NicknameEffect
import ru.evtatia.sdk.auth.nickname.NicknameEvent
import ru.evtatia.sdk.auth.nickname.NicknameEvent2
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.account.AccountNavHostNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.MarchViewModel
import ru.evtatia.sdk.march.ScreenViewModel

/**
 * Adapts the account flow's destination arguments to the typed NicknameController overload below.
 * The view model is cast to a MarchViewModel over the nickname state, event and effect types, so
 * it must have been built with those types. The access token and resource mapper are passed on
 * unchanged, while resultData and navigateToPassportProfile are not read here.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
internal fun NicknameController(
    viewModel: ScreenViewModel,
    nickname: AuthRoute.Nickname,
    resourceMapper: ResourceMapper,
    accessToken: String,
    resultData: ResultData,
    navigationActions: AccountNavHostNavigationActions,
    navigateToPassportProfile: (UserAccount?, String?) -> Unit,
) {
    // The title follows the route: with byHardEnforcedFlow true the screen reads "new name",
    // otherwise "change name". The fifth argument is an empty lambda, so that callback does
    // nothing in this form, and leaving goes to navigationActions.back.
    NicknameController(
        viewModel as MarchViewModel<NicknameEvent2, NicknameEvent, NicknameEffect>,
        resourceMapper,
        stringResource(if (nickname.byHardEnforcedFlow) R.string.auth_nickname_title_new_name else R.string.auth_nickname_title_change_name),
        accessToken,
        {},
        navigationActions::back,
    )
}
