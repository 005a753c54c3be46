// The password finish screen in the form the account flow's destination shows it: the done message; its action goes
// back to the flow's start (the passport profile), back leaves through the flow's actions; a failure of the screen's
// logic shows as the default error.
package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import flowcompose.CollectEffects
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.march.ScreenViewModel

@Suppress("UNUSED_PARAMETER")
@Composable
internal fun PasswordFinishController(
    viewModel: ScreenViewModel,
    passwordFinish: AuthRoute.PasswordFinish,
    config: Config,
    navigationActions: DefaultNavigationActions,
) {
    val context = LocalContext.current
    val notices = remember { Channel<NoticeItem>() }
    viewModel.c.CollectEffects { notices.noticeError(context.getString(R.string.auth_default_error)) }
    PasswordFinishScreen(PasswordFinishUiState.Content, notices, navigationActions::back, navigationActions::reset)
}
