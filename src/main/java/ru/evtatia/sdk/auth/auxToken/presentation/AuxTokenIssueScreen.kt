// The aux-token screen as its controller calls it, drawn as the sign-in's allow-access screen (the finishing-success
// screen): the application's request with allow (onAllowAccess) and deny (onRequireToAllowAccess, which asks again),
// the progress, or the failure's text, whose try-again asks for the token again; notices in its snackbar host.
package ru.evtatia.sdk.auth.auxToken.presentation

import androidx.compose.runtime.Composable
import queue.NoticeQueue
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue
import ru.evtatia.sdk.auth.auxToken.AuxTokenHolder
import ru.evtatia.sdk.auth.finishing.success.presentation.AuthFinishingSuccessScreen
import ru.evtatia.sdk.auth.finishing.success.presentation.AuthFinishingSuccessUiState
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

@Composable
fun AuxTokenIssueScreen(
    state: AuxTokenIssueUiState,
    notices: NoticeQueue<NoticeItem>,
    onBack: () -> Unit,
    onAllowAccess: () -> Unit,
    onRequireToAllowAccess: () -> Unit,
) = AuthFinishingSuccessScreen(
    state = when (state) {
        AuxTokenIssueUiState.Progress -> AuthFinishingSuccessUiState.Progress
        is AuxTokenIssueUiState.Content ->
            if (state.isIssuingToken) AuthFinishingSuccessUiState.Progress else AuthFinishingSuccessUiState.Content(state.applicationInfo)
        is AuxTokenContent ->
            if (state.isIssuingToken) AuthFinishingSuccessUiState.Progress else AuthFinishingSuccessUiState.Content(state.applicationInfo)
        is AuxTokenIssueUiState.Error -> AuthFinishingSuccessUiState.Error.ErrorAcquire(state.failure)
        is AuxTokenError -> AuthFinishingSuccessUiState.Error.ErrorAcquire(state.failure)
    },
    notices = notices,
    onReject = onRequireToAllowAccess,
    onAccess = onAllowAccess,
    onReloadAccount = onAllowAccess,
    onReloadAcquire = onAllowAccess,
    onBack = onBack,
)

/** The store's state as the screen shows it: its first state, before anything is loaded, is the progress. */
@Suppress("UNUSED_PARAMETER")
internal fun AuxTokenIssue.State.mapToUiState(resourceMapper: ResourceMapper): AuxTokenIssueUiState = when (this) {
    AuxTokenHolder -> AuxTokenIssueUiState.Progress
}
