/*
 * Draws a thin divider whose start, top and bottom insets can be set by the caller, with defaults
 * taken from YooTheme dimens.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
fun PaddingItemDivider(
    startPadding: Dp = YooTheme.dimens.dividerStartPadding,
    topPadding: Dp = YooTheme.dimens.verticalPadding,
    bottomPadding: Dp = YooTheme.dimens.verticalPadding
) {
    // No end padding is applied, so the line runs to the right edge; colour and thickness always
    // come from AppTheme2.
    Divider(
        modifier = Modifier.padding(
            start = startPadding,
            top = topPadding,
            bottom = bottomPadding
        ),
        color = AppTheme2.colors.divider.secondary,
        thickness = AppTheme2.dimens.dividerThickness
    )
}
