/*
 * Previews the screen in the Waiting state, with callbacks that do nothing and a notice channel
 * that never delivers.
 */
package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Composable
@Preview
private fun SberIdScreenPreview() {
    // Remembered so the empty channel stays the same object across preview recompositions.
    val notices: ReceiveChannel<Notice> = remember { Channel() }

    SberIdScreen(
        state = SberIdUiState.Waiting,
        notices = notices,
        onBack = {},
        onRetry = {},
    )
}
