/*
 * Renders the final consent step of an auth flow as a Compose screen with three possible states.
 * In the content state it lists an application's requested scope titles with allow and deny
 * buttons. The other two states show a centered progress spinner or an error view with a retry
 * button. The public screen owns a snackbar host state and a notice handler, and feeds queued
 * notices into them while it is composed. The caller's state drives both the top bar icon and the
 * body. Every user action leaves through the callback parameters, so the screen holds no state of
 * its own beyond the snackbar host.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import effects.CollectNotices

import queue.NoticeQueue

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.ComposeColors
import ru.evtatia.sdk.auth.acceptTerms.presentation.ContentColorProvider
import ru.evtatia.sdk.auth.acceptTerms.presentation.NoticeHostFactory
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateView
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

@Composable
public fun AuthFinishingSuccessScreen(
    state: AuthFinishingSuccessUiState,
    notices: NoticeQueue<NoticeItem>,
    onReject: () -> Unit,
    onAccess: () -> Unit,
    onReloadAccount: () -> Unit,
    onReloadAcquire: () -> Unit,
    onBack: () -> Unit,
) {
    // remember keeps one SnackbarHostState across recompositions; without it each recomposition
    // would create a new host and lose a snackbar that is currently showing.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeHandler = NoticeHostFactory.rememberNoticeHandler(snackbarHostState)
    // Keyed on noticeHandler so the lambda is rebuilt only when the handler changes, which gives
    // CollectNotices a stable action; each NoticeItem shows itself through that handler.
    val noticeAction: suspend (NoticeItem) -> Unit = remember(noticeHandler) {
        { it.show(noticeHandler) }
    }
    // Must come after the handler setup above, because the action passed here shows every
    // collected notice through that handler.
    CollectNotices(notices, noticeAction)

    // safeDrawingPadding keeps the scaffold out of system bar and cutout areas. The top bar gets
    // an empty title, no navigation icon for Content, and the close drawable for Progress and
    // Error.
    Scaffold(
        modifier = Modifier.then(Modifier.safeDrawingPadding()),
        topBar = {
            TopBar.Default(
                title = "",
                onBack = onBack,
                navigationIcon = when (state) {
                    is AuthFinishingSuccessUiState.Content -> null
                    is AuthFinishingSuccessUiState.Progress -> painterResource(R.drawable.ic_close_m)
                    is AuthFinishingSuccessUiState.Error -> painterResource(R.drawable.ic_close_m)
                },
            )
        },
        snackbarHost = { NoticeHost.Snackbar(snackbarHostState, noticeHandler) },
        backgroundColor = ContentColorProvider.backgroundColor(AppTheme2),
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Picks the body from the same state that chose the top bar icon; the
                // navigationIcon when is an expression, so the compiler requires it to cover every
                // state subtype.
                when (state) {
                    is AuthFinishingSuccessUiState.Content -> {
                        ContentState(
                            content = state,
                            onReject = onReject,
                            onAccess = onAccess
                        )
                    }
                    is AuthFinishingSuccessUiState.Progress -> {
                        // ProgressState is a BoxScope extension, so it can only be called inside
                        // this Box, whose align modifier centers it.
                        ProgressState()
                    }
                    is AuthFinishingSuccessUiState.Error -> {
                        ErrorState(
                            state = state,
                            onReloadAccount = onReloadAccount,
                            onReloadAcquire = onReloadAcquire
                        )
                    }
                }
            }
        }
    )
}

@Composable
internal fun BoxScope.ProgressState() {
    // Padding comes before size in the chain, so the horizontal padding is added outside the sized
    // area instead of shrinking the ring.
    CircularProgressIndicator(
        color = AppTheme2.colors().accent.main,
        strokeWidth = AppTheme2.dimens().strokeWidth,
        modifier = Modifier
            .padding(horizontal = AppTheme2.dimens().progressPadding)
            .size(AppTheme2.dimens().progressSize)
            .then(Modifier.align(Alignment.Center)),
    )
}

@Composable
internal fun ContentState(
    content: AuthFinishingSuccessUiState.Content,
    onReject: () -> Unit,
    onAccess: () -> Unit,
) {
    // The outer column stacks the text block above the two full-width buttons.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the text block all height left over by the buttons, which pushes the
        // buttons to the bottom of the screen.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.auth_allow_access_title),
                modifier = Modifier.padding(
                    horizontal = AppTheme2.dimens().contentPadding,
                ),
                style = AppTheme2.typography().title,
            )
            // The subtitle resource is formatted with the application title as its argument.
            val applicationTitle = stringResource(
                id = R.string.auth_allow_access_subtitle,
                content.applicationInfo.title
            )
            // One "— scope" line per granted scope title
            val title = buildList {
                // For example, scopes with titles [Name] and [Email, Phone] give "— Name\n—
                // Email\n— Phone\n"; with no scopes or no titles the result is empty and only the
                // subtitle shows.
                content.applicationInfo.scopes.forEach { scope ->
                    addAll(scope.titles)
                }
            }.joinToString(
                separator = "",
                transform = { "— $it\n" }
            )
            // The subtitle and the scope lines are joined with no separator between them.
            Text(
                text = applicationTitle + title,
                modifier = Modifier.padding(
                    start = AppTheme2.dimens().contentPadding,
                    end = AppTheme2.dimens().contentPadding,
                    top = AppTheme2.dimens().contentPadding,
                ),
                style = AppTheme2.typography().body.copy(
                    color = ComposeColors.secondaryTextColor(AppTheme2),
                )
            )
        }
        // Both buttons pad only their sides and bottom, so contentPadding is the vertical gap
        // between them and below the last one.
        ActionButton.Primary(
            text = stringResource(id = R.string.auth_allow_access_positive_action),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme2.dimens().contentPadding,
                    end = AppTheme2.dimens().contentPadding,
                    bottom = AppTheme2.dimens().contentPadding,
                ),
            onClick = onAccess,
        )
        ActionButton.Secondary(
            text = stringResource(id = R.string.auth_allow_access_negative_action),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme2.dimens().contentPadding,
                    end = AppTheme2.dimens().contentPadding,
                    bottom = AppTheme2.dimens().contentPadding,
                ),
            onClick = onReject,
        )
    }
}

@Composable
private fun ErrorState(
    state: AuthFinishingSuccessUiState.Error,
    onReloadAccount: () -> Unit,
    onReloadAcquire: () -> Unit,
) {
    // The error's failure text is the subtitle. The retry callback depends on the Error subtype:
    // ErrorAccount calls onReloadAccount and ErrorAcquire calls onReloadAcquire. This when is an
    // expression, so it must cover every Error subtype.
    EmptyStateView.Default(
        modifier = Modifier.fillMaxSize(),
        icon = painterResource(id = R.drawable.ic_close_m),
        subtitle = state.failure,
        buttonTitle = stringResource(id = R.string.auth_action_try_again),
        onButtonClick = when (state) {
            is AuthFinishingSuccessUiState.Error.ErrorAccount -> {
                onReloadAccount
            }
            is AuthFinishingSuccessUiState.Error.ErrorAcquire -> {
                onReloadAcquire
            }
        }
    )
}
