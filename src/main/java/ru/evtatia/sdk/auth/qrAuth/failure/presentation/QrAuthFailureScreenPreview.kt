/*
 * Previews the failure screen with a null failure, so it shows the canceled title and the refresh
 * subtitle. The remembered channel never receives anything, so no notice appears, and both
 * callbacks do nothing.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import kotlinx.coroutines.channels.Channel

@Preview
@Composable
private fun QrAuthFailureScreenPreview() {
    val notices: ReceiveChannel<NoticeItem> = remember { Channel() }
    QrAuthFailureScreen(
        state = QrAuthFailureUiState.Content(null),
        notices = notices,
        onBack = {},
        onRetryScan = {}
    )
}
