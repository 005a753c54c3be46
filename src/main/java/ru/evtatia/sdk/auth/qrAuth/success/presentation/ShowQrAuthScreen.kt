package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import unnamed.AuthTheme
import unnamed.AuthTopBar
import unnamed.CollectEffects
import unnamed.FailureBody
import unnamed.ItemSource
import unnamed.NoticeHost
import unnamed.NoticeHostState
import unnamed.SuccessButton
import unnamed.rememberNoticeState

/**
 * The QR sign-in's done screen as the other screen version names it (QrAuthSuccessScreen draws the same): the
 * done message (the host's own subtitle when it gives one) above an OK button; the button and the top bar's close
 * both call [onClose]. Notices sent to [messages] show in its snackbar.
 */
@Composable
fun showQrAuthScreen(messages: ItemSource, config: QrAuthConfig?, onClose: () -> Unit) {
    val hostState = remember { NoticeHostState() }
    val noticeState = rememberNoticeState(hostState)
    CollectEffects(messages) { noticeState.show(it) }
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = { AuthTopBar(onBack = onClose) },
        snackbarHost = { NoticeHost(hostState, noticeState) },
        backgroundColor = AuthTheme.colorScheme.background.default
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            Box(modifier = Modifier.weight(1f)) {
                FailureBody(
                    icon = painterResource(R.drawable.ic_apply_m),
                    title = stringResource(R.string.auth_qr_success_title),
                    subtitle = config?.authQrSuccessSubtitle ?: stringResource(R.string.auth_qr_success_subtitle),
                    isFullScreen = true,
                )
            }
            SuccessButton(
                text = stringResource(R.string.auth_qr_success_ok),
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                onClick = onClose
            )
        }
    }
}
