/*
 * Renders the last step of a password change: a Scaffold with an untitled top bar, a
 * snackbar-based notice host and a body chosen by the UI state. Notices are collected from the
 * queue and shown through a handler built on the same SnackbarHostState that NoticeHost draws, so
 * both must share that instance. The Content state shows a success message with a button at the
 * bottom, while the Login state leaves the body empty.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import effects.collectOnEffect
import notices.NoticeQueue
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateView
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeHandler
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

@Composable
internal fun PasswordFinishScreen(
    state: PasswordFinishUiState,
    notices: NoticeQueue,
    onBack: () -> Unit,
    onActionClick: () -> Unit,
) {
    // Remembered so the host state survives recomposition; the handler and NoticeHost must get
    // this same instance, or notices would go to a host that never displays them.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeHandler = rememberNoticeHandler(snackbarHostState)

    // Each notice taken from the queue is passed to the handler, which displays it through the
    // shared snackbar host.
    notices.collectOnEffect { it.show(noticeHandler) }

    Scaffold(
        modifier = Modifier
            .safeDrawingPadding(),
        topBar = {
            TopBar(
                title = "",
                actionIcon = painterResource(R.drawable.ic_close_m),
                onActionClick = onBack,
            )
        },
        snackbarHost = {
            NoticeHost(
                hostState = snackbarHostState,
                noticeHandler = noticeHandler,
            )
        },
        backgroundColor = AppTheme2.colors.background,
    ) {
        // padding(it) applies the Scaffold's inner padding so the body is not drawn under the top
        // bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Login adds nothing to the body, leaving only the top bar and the notice host on
            // screen.
            when (state) {
                is PasswordFinishUiState.Content -> ContentState(onActionClick)
                is PasswordFinishUiState.Login -> Unit
            }
        }
    }
}

/**
 * Declared on ColumnScope so that weight is available; it must be called inside a Column, as
 * PasswordFinishScreen does.
 */
@Composable
internal fun ColumnScope.ContentState(
    onActionClick: () -> Unit,
) {
    // weight(1f) gives the message all the vertical space the button leaves free, which pushes the
    // button to the bottom of the parent Column.
    Column(
        modifier = Modifier
            .weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        EmptyStateView(
            modifier = Modifier.fillMaxSize(),
            icon = painterResource(R.drawable.ic_apply_m),
            title = stringResource(R.string.auth_change_password_finish_title),
            description = stringResource(R.string.auth_change_password_finish_text)
        )
    }

    // The button has edge spacing on its sides and bottom but none on top, so it sits directly
    // below the weighted message area.
    ActionButton(
        text = stringResource(R.string.auth_change_password_finish_button),
        modifier = Modifier
            .padding(
                start = AppTheme2.space.edgeSpacing,
                end = AppTheme2.space.edgeSpacing,
                bottom = AppTheme2.space.edgeSpacing,
            )
            .fillMaxWidth(),
        onClick = onActionClick,
    )
}
