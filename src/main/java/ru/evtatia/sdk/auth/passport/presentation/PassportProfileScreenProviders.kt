// The passport screen under the parameter names its preview gives: the notices' channel as emailTextViewState, the
// providers to offer as availableProviders, and the clicks under their own names; the built screen has no place for
// the remove-email, close, security and contact-support clicks, so they are not wired.
package ru.evtatia.sdk.auth.passport.presentation

import androidx.compose.runtime.Composable
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

@Composable
fun PassportProfileScreen(
    state: PassportProfileUiState,
    emailTextViewState: ReceiveChannel<NoticeItem>,
    availableProviders: List<OauthServiceProvider>,
    onChangeEmailClick: () -> Unit,
    onRemoveEmailClick: () -> Unit,
    onCloseClick: () -> Unit,
    onProviderClick: (OauthServiceProvider, Boolean) -> Unit,
    onSecurityClick: () -> Unit,
    onContactSupportClick: () -> Unit,
    onBackClick: () -> Unit,
) = PassportProfileScreen(
    state = state,
    notices = emailTextViewState,
    availableSocialAccounts = availableProviders,
    onChangeEmail = onChangeEmailClick,
    onChangePhone = {},
    onChangeName = {},
    onChangePassword = {},
    onBack = onBackClick,
    onAccountClick = onProviderClick,
    onRetry = {},
)
