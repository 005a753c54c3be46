/*
 * Renders two design-time previews of the password-finish screen inside AppTheme with
 * webbankirPalette, one for the Content state and one for the Login state. Both pass an empty
 * notice channel and no-op callbacks, so the UI state is the only thing that differs between them.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

@Preview
@Composable
private fun PasswordFinishScreenContentPreview(
) {
    // remember keeps the same channel across recompositions, and nothing is ever sent to it, so no
    // notice appears.
    val emailTextState = remember { Channel<NoticeItem>() }

    AppTheme(
        palette = webbankirPalette
    ) {
        PasswordFinishScreen(
            PasswordFinishUiState.Content,
            emailTextState,
            { },
            {},
        )
    }
}

@Preview
@Composable
private fun PasswordFinishScreenLoginPreview(
) {
    val emailTextState = remember { Channel<NoticeItem>() }

    AppTheme(
        palette = webbankirPalette
    ) {
        PasswordFinishScreen(
            PasswordFinishUiState.Login,
            emailTextState,
            { },
            {},
        )
    }
}
