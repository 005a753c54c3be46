// The password finish screen as the sign-in's nav host shows it: the done message; its action goes on to sign in
// (the flow starts again from loading), back leaves through the router.
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishScreen
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishUiState

@Suppress("UNUSED_PARAMETER")
@Composable
internal fun PasswordFinishDestination(
    config: Config,
    navigationAction: NavigationActions,
    authEntryActivityComponent: AuthEntryActivityComponent,
) {
    val notices = remember { Channel<ru.evtatia.sdk.guiCompose.views.notice.NoticeItem>() }
    PasswordFinishScreen(PasswordFinishUiState.Content, notices, navigationAction::back, navigationAction::reset)
}
