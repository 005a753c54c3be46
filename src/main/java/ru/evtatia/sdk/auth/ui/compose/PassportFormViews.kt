// The form rows as the passport screen calls them, from another version of these composables: the select row with
// its label as description and its value's enabled flag as valueEnabled, and the divider with start and end
// padding. Each draws through the row or divider of this package.
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
fun FormSelectView(description: String, value: String, valueEnabled: Boolean = true, onClick: () -> Unit) =
    FormSelectView(title = description, value = value, enabled = valueEnabled, onClick = onClick)

@Composable
fun PaddingItemDivider(startPadding: Dp, endPadding: Dp) {
    Divider(
        modifier = Modifier.padding(
            start = startPadding,
            top = YooTheme.dimens.verticalPadding,
            end = endPadding,
            bottom = YooTheme.dimens.verticalPadding
        ),
        color = AppTheme2.colors.divider.secondary,
        thickness = AppTheme2.dimens.dividerThickness
    )
}
