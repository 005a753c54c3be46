/*
 * Renders the screen shown when QR sign-in fails: a top bar whose close action calls onBack, a
 * centered empty-state view with a rescan button, and a snackbar-based notice host. Notices arrive
 * through a channel and are shown through a handler built on a remembered snackbar host state. Two
 * private mappers choose the title and subtitle strings from the failure: null,
 * RulesViolationFailure, or any other failure.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import events.CollectEvents
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.RulesViolationFailure
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateView
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeHandler
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

@Composable
fun QrAuthFailureScreen(
    state: QrAuthFailureUiState.Content,
    notices: ReceiveChannel<NoticeItem>,
    onBack: () -> Unit,
    onRetryScan: () -> Unit
) {
    // Remembered so that the same snackbar state survives recomposition. The notice handler and
    // NoticeHost in the scaffold must share this one instance, or the notices shown through the
    // handler would not reach the visible host.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeHostState = rememberNoticeHandler(snackbarHostState)

    // Shows every notice emitted by the queue in the notice host
    CollectEvents(notices) { notice ->
        notice.show(noticeHostState)
    }

    // safeDrawingPadding keeps the top bar and content clear of the system bars and display
    // cutouts.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(
                title = "",
                actionIcon = painterResource(R.drawable.ic_close_m),
                onActionClick = onBack
            )
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeHostState)
        },
        backgroundColor = AppTheme2.colors.background
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // Title and subtitle come from the same failure. For example, a
                // RulesViolationFailure gives the time-out title with the refresh subtitle, while
                // null gives the canceled title with that same refresh subtitle.
                val title = mapFailureTitle(state.failure)
                val rescan = stringResource(id = R.string.auth_qr_failure_rescan)
                val subtitle = mapFailureSubtitle(state.failure)
                EmptyStateView(
                    icon = painterResource(id = R.drawable.ic_close_m),
                    title = title,
                    subtitle = subtitle,
                    primaryActionText = rescan,
                    onActionClick = onRetryScan
                )
            }
        }
    }
}

/**
 * Null and RulesViolationFailure share the refresh subtitle. Every other failure type falls to the
 * generic fail subtitle.
 */
@Composable
private fun mapFailureSubtitle(failure: Failure?) = when (failure) {
    null -> stringResource(R.string.auth_qr_failure_subtitle_refresh)

    is RulesViolationFailure -> stringResource(R.string.auth_qr_failure_subtitle_refresh)
    else -> stringResource(R.string.auth_qr_failure_subtitle_fail)
}

/**
 * Null maps to the canceled title and RulesViolationFailure to the time-out title. Any other
 * failure gets the generic fail title.
 */
@Composable
private fun mapFailureTitle(failure: Failure?) = when (failure) {
    null -> stringResource(R.string.auth_qr_failure_title_canceled)
    is RulesViolationFailure -> stringResource(R.string.auth_qr_failure_title_time_out)
    else -> stringResource(R.string.auth_qr_failure_title_fail)
}
