/*
 * Renders the ESIA binding screen from state and callbacks supplied by the caller. Notices from
 * the queue are collected and shown through a handler built on a remembered SnackbarHostState. The
 * Scaffold's notice host gets that same instance, so shown notices appear on this screen. The body
 * switches on the state: Waiting shows an empty-state view whose action calls onRetry, while Empty
 * leaves the column blank.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import androidx.compose.foundation.layout.Arrangement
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
import effects.CollectNotices
import queues.NoticeQueue
import ru.evtatia.sdk.auth.acceptTerms.presentation.ContentColorProvider
import ru.evtatia.sdk.auth.acceptTerms.presentation.NoticeHostFactory
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateView
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

/**
 * Экран привязки ЕСИА.
 *
 * [onBack] вызывается кнопкой назад в верхней панели,
 * [onRetry] — кнопкой действия в состоянии ожидания.
 */
@Composable
internal fun EsiaScreen(
    state: EsiaUiState,
    notices: NoticeQueue,
    onBack: () -> Unit,
    onRetry: () -> Unit,
) {
    // remember keeps one SnackbarHostState across recompositions; a new instance each time would
    // disconnect the handler from the host already shown.
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarHandler = NoticeHostFactory.rememberNoticeHandler(snackbarHostState)

    // Each notice taken from the queue is displayed through the handler, so it lands in the
    // NoticeHost below.
    CollectNotices(notices) { notice ->
        notice.show(snackbarHandler)
    }

    // safeDrawingPadding keeps the whole scaffold out of system bar and cutout areas, and the
    // background colour is looked up for AppTheme2.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        backgroundColor = ContentColorProvider.colorFor(AppTheme2),
        topBar = {
            TopBar(
                title = "",
                onBack = onBack,
            )
        },
        snackbarHost = { NoticeHost(snackbarHostState, snackbarHandler) },
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Empty draws nothing, so the screen then shows only the top bar on the background.
            when (state) {
                is EsiaUiState.Waiting -> WaitingState(onRetry = onRetry)
                EsiaUiState.Empty -> Unit
            }
        }
    }
}

@Composable
internal fun WaitingState(onRetry: () -> Unit) {
    // Icon and texts come from the auth module's resources.
    EmptyStateView(
        modifier = Modifier.fillMaxSize(),
        icon = painterResource(id = ru.evtatia.sdk.auth.R.drawable.ic_pending_m),
        title = stringResource(id = ru.evtatia.sdk.auth.R.string.auth_bindind_esia_waiting_title),
        description = stringResource(id = ru.evtatia.sdk.auth.R.string.auth_bindind_social_account_waiting_subtitle),
        actionText = stringResource(id = ru.evtatia.sdk.auth.R.string.auth_bindind_social_account_waiting_action),
        action = onRetry,
    )
}
