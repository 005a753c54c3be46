/*
 * Renders a QR-login confirmation screen as a pure function of a QrAuthInfoUiState, with every
 * user action sent back to the caller through callbacks. QrAuthInfoScreen builds the scaffold, the
 * top bar and the notice host, then picks exactly one body for the current state. The content
 * state shows a logo, a title and the device info, with accept and deny buttons below them. The
 * two error states share one layout and differ only in which retry callback they call. Notices
 * arrive on a channel and are shown as snackbars, apart from the state.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import events.CollectEvents
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.ComposeColors
import ru.evtatia.sdk.auth.acceptTerms.presentation.ContentColorProvider
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateView
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

/**
 * Holds no screen state of its own. The caller owns the state and the notice channel and reacts to
 * the four callbacks, so a new state value triggers recomposition into a different body.
 */
@Composable
fun QrAuthInfoScreen(
    state: QrAuthInfoUiState,
    notices: ReceiveChannel<NoticeItem>,
    config: QrAuthConfig?,
    onBack: () -> Unit,
    onAcceptClick: () -> Unit,
    onDenyClick: () -> Unit,
    onLoadInfoClick: () -> Unit,
) {
    // The snackbar host state is kept across recompositions by remember, so a snackbar on screen
    // is not lost when the state changes. The notice host wraps that same instance.
    val snackbarHost = remember { ru.evtatia.sdk.auth.acceptTerms.presentation.SnackbarHostStateFactory.Create() }
    val noticeHost = ru.evtatia.sdk.auth.acceptTerms.presentation.NoticeHostFactory.Create(snackbarHost)
    // Every incoming notice is shown through the notice host
    CollectEvents(notices) { it.show(noticeHost) }

    // safeDrawingPadding keeps the whole scaffold, including the top bar, clear of system bars and
    // cutouts. The top bar has an empty title, and its close icon is the only way back.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar.Default(
                title = "",
                subtitle = null,
                navigationIcon = painterResource(R.drawable.ic_close_m),
                onBack = onBack,
                actionIcon = null
            )
        },
        snackbarHost = { NoticeHost.Display(hostState = snackbarHost, notice = noticeHost) },
        backgroundColor = ContentColorProvider.backgroundColor(AppTheme2),
        content = { scaffoldPadding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(scaffoldPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each branch fills the column with one body. The Content branch passes this
                // ColumnScope so that ContentState can use weight.
                when (state) {
                    is QrAuthInfoUiState.Content -> ContentState(
                        this,
                        state,
                        config,
                        onAcceptClick,
                        onDenyClick
                    )
                    is QrAuthInfoUiState.Progress -> ProgressState()
                    is QrAuthInfoUiState.ErrorInfo -> ErrorInfoState(state, onLoadInfoClick)
                    is QrAuthInfoUiState.ErrorAccept -> ErrorAcceptState(state, onAcceptClick)
                }
            }
        }
    )
}

/**
 * The scope parameter stands in for a ColumnScope receiver. Without it, Modifier.weight below
 * would not resolve.
 */
@Composable
internal fun ContentState(
    scope: ColumnScope,
    content: QrAuthInfoUiState.Content,
    config: QrAuthConfig?,
    onAcceptClick: () -> Unit,
    onDenyClick: () -> Unit
){
    // Entering the caller's ColumnScope makes weight apply against the parent column built in
    // QrAuthInfoScreen.
    with(scope) {
        // weight(1f) gives this box all the height the two buttons leave over. The buttons
        // therefore sit at the bottom, and the logo and texts are centred in the remaining space.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null config or a null authQrInfoLogo falls back to the bundled drawable. The
                // image is decorative, so its content description is null.
                Image(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = AppTheme2.dimens().logoTopSpacing)
                        .size(AppTheme2.dimens().logoSize),
                    painter = painterResource(
                        id = config?.authQrInfoLogo ?: R.drawable.ic_yoo_logo_round
                    ),
                    contentDescription = null,
                )
                // The title follows the same fallback as the logo: config text if present,
                // otherwise the string resource.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = AppTheme2.dimens().titleSpacing,
                            top = AppTheme2.dimens().baseSpacing,
                            end = AppTheme2.dimens().titleSpacing
                        ),
                    text = config?.authQrInfoTitle ?: stringResource(R.string.auth_qr_info_title),
                    textAlign = TextAlign.Center,
                    style = AppTheme2.typography().title,
                )
                // content.info is formatted into the subtitle string resource. The test tag lets
                // UI tests find this text by its literal tag string.
                Text(
                    modifier = Modifier
                        .testTag("QrAuthInfoScreenTestTags.deviceInfo")
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = AppTheme2.dimens().subtitleSpacing,
                            top = AppTheme2.dimens().baseSpacing,
                            end = AppTheme2.dimens().subtitleSpacing
                        ),
                    text = stringResource(R.string.auth_qr_info_subtitle, content.info),
                    textAlign = TextAlign.Center,
                    style = AppTheme2.typography().subtitle.copy(color = ComposeColors.subtitleColor(AppTheme2))
                )
            }
        }
        // isProgress is fixed to false, so tapping accept never shows a spinner on the button.
        // Waiting is shown only when the caller switches to the Progress state.
        ActionButton.Primary(
            text = stringResource(R.string.auth_qr_info_accept),
            modifier = Modifier
                .padding(
                    start = AppTheme2.dimens().baseSpacing,
                    top = 0.dp,
                    end = AppTheme2.dimens().baseSpacing,
                    bottom = AppTheme2.dimens().baseSpacing
                )
                .fillMaxWidth(),
            isProgress = false,
            onClick = onAcceptClick
        )
        // Uses the same padding as the accept button. Only the bottom padding is non-zero, which
        // stacks the two buttons with baseSpacing between them.
        ActionButton.Secondary(
            text = stringResource(R.string.auth_qr_info_deny),
            modifier = Modifier
                .padding(
                    start = AppTheme2.dimens().baseSpacing,
                    top = 0.dp,
                    end = AppTheme2.dimens().baseSpacing,
                    bottom = AppTheme2.dimens().baseSpacing
                )
                .fillMaxWidth(),
            isProgress = false,
            onClick = onDenyClick
        )
    }
}

/**
 * Always renders the indicator as visible, because this body only appears while the state is
 * Progress.
 */
@Composable
internal fun ProgressState() = ProgressIndicator(visible = true)

/**
 * Shown when loading the device info failed. Retry calls onLoadInfoClick, which asks the caller to
 * fetch the info again.
 */
@Composable
internal fun ErrorInfoState(info: QrAuthInfoUiState.ErrorInfo, onClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        EmptyStateView.WithAction(
            title = stringResource(id = R.string.auth_qr_failure_title_fail),
            context = info.failure,
            action = stringResource(R.string.auth_action_try_again),
            iconVector = painterResource(R.drawable.ic_close_m),
            onClickBtn = onClick
        )
    }
}

/**
 * Uses the same layout as ErrorInfoState, but retry calls onAcceptClick. The accept request is
 * repeated without going back to the content state.
 */
@Composable
internal fun ErrorAcceptState(accept: QrAuthInfoUiState.ErrorAccept, onClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        EmptyStateView.WithAction(
            title = stringResource(id = R.string.auth_qr_failure_title_fail),
            context = accept.failure,
            action = stringResource(R.string.auth_action_try_again),
            iconVector = painterResource(R.drawable.ic_close_m),
            onClickBtn = onClick
        )
    }
}
