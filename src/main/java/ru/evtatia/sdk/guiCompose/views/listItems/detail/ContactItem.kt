// The sign-in design kit's contact row: an icon, the contact (an email or a phone) as its title with an optional
// subtitle, and an optional tap action.
package ru.evtatia.sdk.guiCompose.views.listItems.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.AppTheme

/**
 * A null onClick leaves the row with no clickable modifier at all, so enabled only matters when a
 * handler is given. A null title is drawn as an empty string, so the row keeps its title line.
 */
@Composable
fun ContactItem(
    title: String?,
    subtitle: String?,
    modifier: Modifier?,
    icon: Painter,
    enabled: Boolean,
    onClick: (() -> Unit)?
) {
    val base = (modifier ?: Modifier).fillMaxWidth()
    // With onClick given and enabled false, the row keeps its clickable modifier but ignores taps.
    Row(
        (if (onClick != null) base.clickable(enabled = enabled, onClick = onClick) else base).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This row always tints its icon, unlike the action and tag rows.
        Icon(icon, contentDescription = null, Modifier.size(40.dp), tint = AppTheme.colors.icon.tint)
        // The text column has no weight, so it wraps its content next to the icon.
        Column(Modifier.padding(start = 16.dp)) {
            Text(title.orEmpty(), style = AppTheme.typography.body, color = AppTheme.colors.text.primary)
            if (subtitle != null) Text(subtitle, style = AppTheme.typography.caption, color = AppTheme.colors.text.secondary)
        }
    }
}
