// A list row of the sign-in screens with icons: its title (and subtitle if any), an icon before it, an icon after it
// (tinted), a divider under it when asked; a tap calls onClick. The country picker shows its check mark this way.
package ru.evtatia.sdk.guiCompose.views.listItems.icon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.AppTheme

@Composable
fun ListItemIcon(
    title: String,
    subtitle: String?,
    leftIcon: Painter?,
    rightIcon: Painter?,
    rightIconTint: Color,
    withDivider: Boolean,
    modifier: Modifier?,
    onClick: () -> Unit,
) {
    Column((modifier ?: Modifier).fillMaxWidth().clickable(onClick = onClick)) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            if (leftIcon != null) {
                Icon(leftIcon, contentDescription = null, modifier = Modifier.padding(end = 16.dp))
            }
            Column(Modifier.weight(1f)) {
                Text(title, style = AppTheme.typography.body)
                if (subtitle != null) {
                    Text(subtitle, color = AppTheme.colors.text.secondary, style = AppTheme.typography.caption)
                }
            }
            if (rightIcon != null) {
                Icon(rightIcon, contentDescription = null, tint = rightIconTint)
            }
        }
        if (withDivider) {
            Divider()
        }
    }
}
