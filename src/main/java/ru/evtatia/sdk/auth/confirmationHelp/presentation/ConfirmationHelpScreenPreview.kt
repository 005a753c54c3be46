/*
 * Renders ConfirmationHelpScreen for the IDE preview. It uses a fixed Content state with the
 * action visible, a channel that never receives notices, and no-op callbacks for help and back.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Preview
@Composable
private fun ConfirmationHelpScreenPreview() {
    val notices = remember {
        Channel<Notice>()
    }

    ConfirmationHelpScreen(
        ConfirmationHelpUiState.Content(
            title = "title",
            description = "description",
            isActionVisible = true
        ),
        notices,
        {},
        {}
    )
}
