// The password entry screen in the form the sign-in and account flows' destinations show it: the typed password goes to the
// screen's logic, next asks it to check the route's process expiry before the password is sent; back through the
// flow's actions.
package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.password.enter.CheckExpiration
import ru.evtatia.sdk.auth.password.enter.PasswordChanged
import ru.evtatia.sdk.auth.password.enter.PasswordEnter
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.march.ScreenViewModel

@Composable
internal fun PasswordEnterController(
    screenViewModel: ScreenViewModel,
    input: AuthRoute.PasswordEnter,
    config: Config,
    forceLoginFlow: Boolean,
    resourceMapper: ResourceMapper,
    navigationActions: DefaultNavigationActions,
) {
    var password by rememberSaveable { mutableStateOf("") }
    val notices = remember { Channel<NoticeItem>() }
    PasswordEnterScreen(
        PasswordEnterUiState.Content(false, password),
        notices,
        null,
        forceLoginFlow,
        input.processType,
        config.productType,
        input.account,
        config.showServices,
        resourceMapper,
        navigationActions::back,
        { screenViewModel.a(PasswordEnter.Action.PasswordRecovery) },
        { password = it; screenViewModel.a(PasswordChanged(it)) },
    ) { screenViewModel.a(CheckExpiration(it, input.processType, input.processId, input.expireAt.value)) }
}
