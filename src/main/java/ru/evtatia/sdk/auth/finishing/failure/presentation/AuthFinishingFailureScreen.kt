/*
 * Renders the screen shown when authentication finishing fails: a top bar with a close icon, a
 * title, the failure text and one or two buttons. The public composable builds a Scaffold whose
 * snackbar host is fed by notices read from a channel. It hands the body to a private composable
 * only when the state is Content. Clicks and back navigation go up as callbacks, and the screen
 * keeps no state beyond the remembered snackbar host state.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import events.CollectEvents
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.Theme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.buttons.SecondaryButton
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeHandler
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

@Composable
internal fun AuthFinishingFailureScreen(
    state: AuthFinishingFailureUiState,
    notices: ReceiveChannel<Notice>,
    onSupportClick: () -> Unit,
    onActionClick: () -> Unit,
    onBack: () -> Unit
) {
    // remember keeps one SnackbarHostState across recompositions, so the host and the notice
    // handler built from it share the same instance instead of getting a new one each time.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeHandler = rememberNoticeHandler(snackbarHostState)
    // Every incoming notice is shown through the snackbar-backed handler
    CollectEvents(notices) { notice: Notice ->
        notice.show(noticeHandler)
    }
    // safeDrawingPadding keeps everything clear of system bars and cutouts. The top bar gets an
    // empty title, so it shows only the close icon, which calls onBack.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        snackbarHost = { NoticeHost(snackbarHostState, noticeHandler) },
        topBar = {
            TopBar(
                title = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                onBack = onBack
            )
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier.padding(paddingValues),
                contentAlignment = Alignment.TopStart
            ) {
                // Any state other than Content leaves the box empty, so only the top bar and the
                // background are drawn.
                if (state is AuthFinishingFailureUiState.Content) {
                    ContentState(
                        content = state,
                        onSupportClick = onSupportClick,
                        onActionClick = onActionClick
                    )
                }
            }
        },
        backgroundColor = Theme.colors.background
    )
}

@Composable
private fun ContentState(
    content: AuthFinishingFailureUiState.Content,
    onSupportClick: () -> Unit,
    onActionClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Because the outer column fills the screen, weight(1f) gives this text column all the
        // height the buttons do not use, which pushes the buttons to the bottom.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.auth_finishing_failure_title),
                modifier = Modifier.padding(horizontal = Theme.dimens.spaceM),
                style = Theme.typography.title
            )
            Text(
                text = content.failure,
                modifier = Modifier.padding(start = Theme.dimens.spaceM, top = Theme.dimens.spaceM, end = Theme.dimens.spaceM),
                style = Theme.typography.body.copy(color = Theme.colors.textSecondary)
            )
        }
        // When the flag is false, the primary button sits alone at the bottom.
        if (content.showSupportButton) {
            SecondaryButton(
                text = stringResource(R.string.auth_finishing_failure_support_button),
                onClick = onSupportClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Theme.dimens.spaceM, top = Theme.dimens.spaceM, end = Theme.dimens.spaceM)
            )
        }
        // Padding on every side gives this last button a bottom margin. The support button above
        // has no bottom padding, so the gap between them comes only from this button's top
        // padding.
        PrimaryButton(
            text = stringResource(R.string.auth_finishing_failure_button),
            onClick = onActionClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(Theme.dimens.spaceM)
        )
    }
}
