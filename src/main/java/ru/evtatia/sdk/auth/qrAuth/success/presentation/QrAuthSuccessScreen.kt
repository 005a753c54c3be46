/*
 * Draws the screen shown after a successful QR login: a top bar with a close icon, a success
 * message block filling the free space, and a full-width OK button at the bottom. Notices arriving
 * on the channel are shown through a handler tied to the snackbar host that the Scaffold renders,
 * so they appear as snackbars over the content. The close icon and the OK button both call onBack.
 */
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import flowcompose.CollectEffects
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.ContentColorProvider
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeHandler
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

@Composable
fun QrAuthSuccessScreen(
    notices: ReceiveChannel<NoticeItem>,
    config: QrAuthConfig?,
    onBack: () -> Unit
) {
    // remember keeps one SnackbarHostState across recompositions, so the handler and NoticeHost
    // below share it and queued snackbars are not lost when the screen redraws.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeHandler = rememberNoticeHandler(snackbarHostState)

    // Every NoticeItem the controller sends is taken from the channel here and shown through the
    // same handler that NoticeHost uses.
    notices.CollectEffects { it.show(noticeHandler) }

    Scaffold(
        topBar = {
            TopBar("", null, painterResource(R.drawable.ic_close_m), onBack, null)
        },
        snackbarHost = { NoticeHost(snackbarHostState, noticeHandler) },
        backgroundColor = ContentColorProvider.backgroundColor(AppTheme2),
    ) {
        // padding(it) applies the Scaffold's inner padding so the content starts below the top bar
        // instead of under it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this block all the height left after the button, which keeps the
            // button at the bottom.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The subtitle from config wins when present; if config or its
                // authQrSuccessSubtitle is null, the default string resource is used.
                ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateView(
                    modifier = Modifier.fillMaxSize(),
                    icon = painterResource(R.drawable.ic_apply_m),
                    title = stringResource(R.string.auth_qr_success_title),
                    description = config?.authQrSuccessSubtitle
                        ?: stringResource(R.string.auth_qr_success_subtitle)
                )
            }
            // Padded by baseSpacing on the sides and bottom only; tapping OK leaves the screen
            // through the same onBack as the close icon.
            ru.evtatia.sdk.guiCompose.views.buttons.ActionButton(
                text = stringResource(R.string.auth_qr_success_ok),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme2.dimens().baseSpacing,
                        end = AppTheme2.dimens().baseSpacing,
                        bottom = AppTheme2.dimens().baseSpacing
                    ),
                onClick = onBack,
            )
        }
    }
}
