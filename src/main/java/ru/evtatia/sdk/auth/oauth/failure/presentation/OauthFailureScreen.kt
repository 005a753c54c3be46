/*
 * Shows the screen for a failed OAuth sign-in: a top bar with a back action over a centred
 * empty-state view whose button reports to the caller. Notices from the queue reach the snackbar
 * slot through a notice host built on one shared SnackbarHostState. The caller owns all behaviour:
 * it supplies the state, the notice queue and both callbacks.
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import effect.LatestEffect
import queue.NoticeQueue
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.NoticeHostFactory
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateView
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

@Composable
fun OauthFailureScreen(
    state: OauthFailureUiState,
    notices: NoticeQueue<NoticeItem>,
    onActionClick: () -> Unit,
    onBack: () -> Unit
) {
    // remember keeps the same SnackbarHostState across recompositions, so a snackbar that is
    // showing is not lost when the screen redraws.
    val snackbarHostState = remember { SnackbarHostState() }
    // Built from the same SnackbarHostState that NoticeHost renders below, so notices handled
    // through it appear in this scaffold's snackbar slot.
    val noticeHostState = NoticeHostFactory.create(snackbarHostState)
    // Every incoming notice is shown through the notice host
    notices.LatestEffect { notice -> notice.handle(noticeHostState) }

    // safeDrawingPadding keeps the scaffold clear of system bars and cutouts. The top bar's title
    // is empty, so it carries only the back callback.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(
                title = "",
                onBack = onBack
            )
        },
        snackbarHost = { NoticeHost(hostState = snackbarHostState, noticeHandler = noticeHostState) },
        backgroundColor = YooTheme.colors.background,
        content = { contentPadding ->
            Box(modifier = Modifier.padding(contentPadding), contentAlignment = Alignment.TopStart) {
                // Only the Content state is drawn here, so any new OauthFailureUiState case needs
                // its own branch.
                when (state) {
                    is OauthFailureUiState.Content -> ContentState(onActionClick)
                }
            }
        }
    )
}

@Composable
internal fun ContentState(onActionClick: () -> Unit) {
    // The view fills the padded area. Its icon, title, subtitle and button text all come from
    // resources, and the button calls onActionClick.
    EmptyStateView(
        modifier = Modifier
            .padding(horizontal = YooTheme.dimens.horizontalPadding)
            .fillMaxSize(),
        icon = painterResource(id = R.drawable.ic_close_m),
        title = stringResource(R.string.auth_oauth_failure_title),
        description = stringResource(R.string.auth_oauth_failure_subtitle),
        actionText = stringResource(R.string.auth_oauth_failure_action),
        action = onActionClick,
    )
}
