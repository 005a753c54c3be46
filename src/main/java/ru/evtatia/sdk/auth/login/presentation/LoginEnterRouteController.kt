// The login entry screen in the form the sign-in and account flows' destinations show it: the typed login goes to the screen's
// logic, next asks it to check the route's process expiry before the login is sent; the service's refusal shows as
// its failure's text, any other failure of the logic as the default error; back through the flow's actions.
package ru.evtatia.sdk.auth.login.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import flowcompose.CollectEffects
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.march.ScreenViewModel

@Suppress("UNUSED_PARAMETER")
@Composable
internal fun LoginEnterController(
    screenViewModel: ScreenViewModel,
    input: AuthRoute.LoginEnter,
    resultData: ResultData,
    config: Config,
    resourceMapper: ResourceMapper,
    navigationActions: DefaultNavigationActions,
    navigateToLoginRecover: () -> Unit,
) {
    val context = LocalContext.current
    var login by rememberSaveable { mutableStateOf("") }
    val notices = remember { Channel<NoticeItem>() }
    screenViewModel.b.CollectEffects { effect ->
        if (effect is LoginEnter.Effect.ShowFailure) handleFailure(notices, effect.failure, resourceMapper) {}
    }
    screenViewModel.c.CollectEffects { notices.noticeError(context.getString(R.string.auth_default_error)) }
    LoginEnterScreen(
        LoginEnterUiState.Content(false, login),
        notices,
        navigationActions::back,
        { login = it; screenViewModel.a(LoginEnter.Action.LoginChanged(it)) },
    ) { screenViewModel.a(LoginEnter.Action.CheckExpiration(input.processId, input.expireAt.value)) }
}
