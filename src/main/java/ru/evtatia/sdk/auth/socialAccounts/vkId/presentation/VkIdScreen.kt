/*
 * Renders the VK ID screen as a Scaffold with a title-less top bar that only offers back, a
 * snackbar host for notices, and a body chosen from the UI state. Notices arrive through a channel
 * and are shown through a handler tied to the same SnackbarHostState that NoticeHost displays.
 * Both must keep using that one remembered instance.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import composeutils.CollectFlow
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeHandler
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

@Composable
internal fun VkIdScreen(
    state: VkIdUiState,
    notices: ReceiveChannel<Notice>,
    onBack: () -> Unit
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // The handler shows notices on this host state, and NoticeHost renders from the same state, so
    // the two calls must receive one shared instance.
    val noticeHandler = rememberNoticeHandler(snackbarHostState)

    CollectFlow(notices) { notice -> notice.show(noticeHandler) }

    // The when is used as a value and must be exhaustive, so any new VkIdUiState case needs a
    // matching content branch here before the screen compiles.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(title = "", onBack = onBack)
        },
        snackbarHost = { NoticeHost(snackbarHostState, noticeHandler) },
        backgroundColor = YooTheme.colors.background,
        // The binding's body: the loading screen while VK ID runs (VkIdUiState.Progress).
        content = vkIdSocialAccountContent(
            when (state) {
                is VkIdUiState.Progress -> VkIdSocialAccountState.Loading
            }
        )
    )
}
