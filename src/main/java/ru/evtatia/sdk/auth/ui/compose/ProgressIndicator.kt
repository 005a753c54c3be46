/*
 * Draws a centred, accent-tinted circular spinner over the whole available area while visible is
 * true.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
public fun ProgressIndicator(visible: Boolean)
{
    // When visible is false nothing is emitted, so the spinner takes up no space in the caller's
    // layout.
    if (visible) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(modifier = Modifier, color = YooTheme.colors.accent.tint)
        }
    }
}
