// The passport screen fed from its controller's notice channel: each notice sent to the channel is shown once.
package ru.evtatia.sdk.auth.passport.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.receiveAsFlow
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

/**
 * Turns the notice channel into a Flow for the Flow-taking overload. Because of remember(notices),
 * that Flow is built once per channel instance and not again on each recomposition. A different
 * channel object gives a new Flow. receiveAsFlow takes elements out of the channel as they are
 * collected, so each notice reaches one collector and is shown once.
 */
@Composable
fun PassportProfileScreen(
    state: PassportProfileUiState,
    notices: ReceiveChannel<NoticeItem>,
    availableSocialAccounts: List<OauthServiceProvider>?,
    onChangeEmail: () -> Unit,
    onChangePhone: () -> Unit,
    onChangeName: () -> Unit,
    onChangePassword: () -> Unit,
    onBack: () -> Unit,
    onAccountClick: (OauthServiceProvider, Boolean) -> Unit,
    onRetry: () -> Unit,
) = PassportProfileScreen(
    state, remember(notices) { notices.receiveAsFlow() }, availableSocialAccounts, onChangeEmail, onChangePhone,
    onChangeName, onChangePassword, onBack, onAccountClick, onRetry
)
