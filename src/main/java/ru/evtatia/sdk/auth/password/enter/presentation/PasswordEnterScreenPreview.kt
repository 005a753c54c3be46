/*
 * Shows PasswordEnterScreen in the Compose preview with an idle Content state, an empty password,
 * the Webbankir remote config, enrollment and no-op callbacks.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.remoteConfigWebbankir
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

@Preview
@Composable
private fun PasswordEnterScreenPreview() {
    // Remembered so recompositions of the preview keep one channel; nothing ever sends to it here.
    val notice = remember { Channel<NoticeItem>() }
    // The bare false and null arguments depend on PasswordEnterScreen's parameter order, so
    // reordering its parameters changes this preview.
    PasswordEnterScreen(
        PasswordEnterUiState.Content(
            isProgress = false,
            password = ""
        ),
        notice,
        remoteConfigWebbankir,
        false,
        ProcessType.ENROLLMENT,
        Config.ProductType.WEBBANKIR,
        null,
        false,
        ResourceMapper(LocalContext.current),
        { },
        { },
        { },
        { }
    )
}
