/*
 * Renders the loading step of an auth flow as a scaffold with a close-icon top bar, a snackbar
 * notice area and a body picked from the UI state. Notices arriving on the NoticeQueue go through
 * a handler built on one remembered SnackbarHostState, which NoticeHost also renders, so both
 * share a single host. A Progress state shows a centred spinner. An Error state shows an
 * empty-state view whose button either finishes or reloads, depending on the error kind.
 */
package ru.evtatia.sdk.auth.loading.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import events.CollectEvents
import notices.NoticeQueue
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.ContentColorProvider
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateView
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeHandler
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

@Composable
fun AuthLoadingScreen(
    state: AuthLoadingUiState,
    notices: NoticeQueue,
    onFinish: () -> Unit,
    onReload: () -> Unit,
    onBack: () -> Unit
) {
    // remember keeps one SnackbarHostState across recompositions, so the handler and NoticeHost
    // keep pointing at the same instance and shown notices do not vanish on redraw.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeHandler = rememberNoticeHandler(snackbarHostState)
    // Each incoming notice is shown through the snackbar-backed handler
    CollectEvents(notices) { noticeAction ->
        noticeAction.show(noticeHandler)
    }

    // safeDrawingPadding insets the whole scaffold, and the scaffold's own content padding is
    // applied again to the Box so the body sits below the top bar.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar.Default(
                title = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                onBack = onBack,
            )
        },
        snackbarHost = {
            NoticeHost.Content(
                state = snackbarHostState,
                noticeHandler = noticeHandler,
            )
        },
        backgroundColor = ContentColorProvider.color(AppTheme2),
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = padding),
            contentAlignment = Alignment.TopStart,
        ) {
            when (state) {
                is AuthLoadingUiState.Progress -> ProgressState()
                is AuthLoadingUiState.Error -> ErrorState(
                    error = state,
                    onFinish = onFinish,
                    onReload = onReload
                )
            }
        }
    }
}

@Composable
private fun ErrorState(
    error: AuthLoadingUiState.Error,
    onFinish: () -> Unit,
    onReload: () -> Unit
) {
    // Social-account failures get a title and leave the flow via onFinish, while any other failure
    // shows only the failure text and retries via onReload.
    if (error.isSocialAccountFailure) {
        EmptyStateView.Content(
            modifier = Modifier.fillMaxSize(),
            icon = painterResource(R.drawable.ic_close_m),
            title = stringResource(R.string.auth_oauth_failure_title),
            description = error.failure,
            actionText = stringResource(R.string.auth_oauth_failure_action),
            action = onFinish
        )
    } else {
        EmptyStateView.Content(
            modifier = Modifier.fillMaxSize(),
            icon = painterResource(R.drawable.ic_close_m),
            description = error.failure,
            actionText = stringResource(R.string.auth_action_try_again),
            action = onReload
        )
    }
}

/**
 * The BoxScope receiver lets the spinner call align(Center), which overrides the parent Box's
 * TopStart alignment for this child alone.
 */
@Composable
private fun BoxScope.ProgressState() {
    // Padding is applied before size, so the spinner keeps its full progressSize and the
    // horizontal spacing is added on each side of it.
    CircularProgressIndicator(
        modifier = Modifier
            .padding(horizontal = AppTheme2.dimens().spacing)
            .size(AppTheme2.dimens().progressSize)
            .align(Alignment.Center),
        color = AppTheme2.colors().theme.tint.accent,
        strokeWidth = AppTheme2.dimens().strokeWidth
    )
}
