/*
 * Shows NicknameScreen in the Compose tooling preview. It uses a fixed, idle Content state, the
 * change-name title and no-op callbacks.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Composable
@Preview
private fun NicknameScreenPreview() {
    // remember keeps one channel across recompositions. Nothing sends to it, so no notice appears.
    val notices = remember { Channel<Notice>() }
    NicknameScreen(
        state = NicknameUiState.Content(
            nickname = "John",
            isProgress = false
        ),
        notices = notices,
        title = stringResource(R.string.auth_nickname_title_change_name),
        onNicknameChanged = {},
        onActionClick = {},
        onBack = {},
    )
}
