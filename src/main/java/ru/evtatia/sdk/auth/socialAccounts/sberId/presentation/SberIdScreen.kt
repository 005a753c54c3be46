/*
 * Draws the Sber ID binding screen from a UI state plus a channel of notices. A Scaffold holds a
 * top bar with a back action, a snackbar slot and a content column. The column switches on the
 * state: Waiting shows an empty-state view with a retry button, and Empty shows nothing. While the
 * screen is composed, notices are read from the channel and shown through a handler. That handler
 * shares its SnackbarHostState with the NoticeHost in the snackbar slot.
 */
package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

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
import kotlinx.coroutines.channels.ReceiveChannel
import events.CollectEvents
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.ContentColorProvider
import ru.evtatia.sdk.auth.acceptTerms.presentation.NoticeHostFactory
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateView
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

@Composable
internal fun SberIdScreen(
    state: SberIdUiState,
    notices: ReceiveChannel<ru.evtatia.sdk.guiCompose.views.notice.Notice>,
    onBack: () -> Unit,
    onRetry: () -> Unit,
) {
    // Remembered so the same snackbar state, with any snackbar on screen, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // The handler wraps the same state that NoticeHost reads below, so notices sent through it
    // appear in this scaffold's snackbar slot.
    val noticeHandler = NoticeHostFactory(snackbarHostState)

    // Each incoming notice is shown through the notice handler
    CollectEvents(notices) { notice -> notice.show(noticeHandler) }

    // safeDrawingPadding keeps the whole layout clear of system bars and cutouts. innerPadding
    // then moves the content below the top bar.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(title = "", onBack = onBack)
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeHandler)
        },
        backgroundColor = ContentColorProvider(AppTheme),
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Empty renders nothing, so only the top bar stays visible.
            when (state) {
                is SberIdUiState.Waiting -> WaitingState(onRetry = onRetry)
                SberIdUiState.Empty -> Unit
            }
        }
    }
}

@Composable
internal fun WaitingState(onRetry: () -> Unit) {
    // The single action button calls onRetry. The subtitle and button text are shared
    // social-account strings, and only the title is specific to Sber ID.
    EmptyStateView(
        modifier = Modifier.fillMaxSize(),
        icon = painterResource(R.drawable.ic_pending_m),
        title = stringResource(R.string.auth_bindind_sber_id_waiting_title),
        subtitle = stringResource(R.string.auth_bindind_social_account_waiting_subtitle),
        primaryActionText = stringResource(R.string.auth_bindind_social_account_waiting_action),
        onActionClick = onRetry,
    )
}
