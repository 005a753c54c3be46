// The "account not found" screen in the form its preview calls it by: it shows the built content (OauthNotFoundScreen's
// title, service logo and the enrolment and login buttons) for the error's service, the buttons' progress from the
// state, the service's name from the resource mapper and the texts from the resources (this form is given no remote
// config); registration is the enrolment click. The content has no place for the notices' channel, the scope or
// the change-email click, so those are not wired.
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

@Suppress("UNUSED_PARAMETER")
@Composable
internal fun OauthNotFoundScreen(
    state: OauthNotFoundUiState.Content,
    emailState: ReceiveChannel<NoticeItem>,
    errorState: ErrorOauthAccountNotConnected,
    scope: CoroutineScope?,
    resourceMapper: ResourceMapper,
    onChangeEmail: () -> Unit,
    onRegistrationClick: () -> Unit,
    onLoginClick: () -> Unit,
) = OauthNotFoundScreen(
    remoteConfig = null,
    actionButtons = ActionButtonsState(state.isRegistrationProgress, state.isLoginProgress),
    onEnrollmentClick = onRegistrationClick,
    onLoginClick = onLoginClick,
    serviceNameMapper = resourceMapper,
    error = errorState,
).invoke(PaddingValues())
