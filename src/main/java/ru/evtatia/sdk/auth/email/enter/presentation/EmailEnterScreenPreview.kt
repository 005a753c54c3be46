/*
 * Previews the email entry screen in the IDE with a blank, invalid, idle form, no error, no bottom
 * sheet, default preview config, non-scrolling layout and callbacks that do nothing.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.auth.ui.compose.previewConfigDefault

@Composable
@Preview
private fun EmailEnterScreenPreview() {
    // remember keeps one Channel across recompositions, so the screen is not handed a new notice
    // channel on every redraw.
    val emailState: Channel<NoticeItem> = remember { Channel() }
    EmailEnterScreen(
        state = EmailEnterUiState.Content(
            isProgress = false,
            email = "",
            emailIsValid = false,
            offersIsChecked = false,
            error = null,
        ),
        emailState = emailState,
        config = previewConfigDefault,
        bottomSheetState = null,
        isScrollable = false,
        null,
        onEmailChanged = { },
        onBack = { },
        onContinue = { },
    )
}
