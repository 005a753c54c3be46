// The sign-in design kit's action row: an icon and a title with an optional subtitle and description; a tap runs the action.
package ru.evtatia.sdk.guiCompose.views.listItems.action

import androidx.compose.foundation.Image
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
 * Every parameter is required. A null modifier stands for a plain Modifier.
 */
@Composable
fun ActionListItem(
    title: String,
    subtitle: String?,
    description: String?,
    icon: Painter,
    iconTinted: Boolean,
    titleIsAccent: Boolean,
    modifier: Modifier?,
    onClick: () -> Unit
) {
    // Clickable comes before padding, so the tap area and its ripple cover the row's 16dp padding
    // as well as its content.
    Row(
        (modifier ?: Modifier).fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A tinted icon is drawn by Icon in the theme's tint colour. Otherwise Image keeps the
        // painter's own colours. Both are 40dp and skipped by accessibility services.
        if (iconTinted) {
            Icon(icon, contentDescription = null, Modifier.size(40.dp), tint = AppTheme.colors.icon.tint)
        } else {
            Image(icon, contentDescription = null, modifier = Modifier.size(40.dp))
        }
        // The weight makes the text column take the width the icon leaves, so long texts wrap
        // instead of pushing past the row.
        Column(Modifier.weight(1f).padding(horizontal = 16.dp)) {
            // A true titleIsAccent draws the title in the accent colour, and false uses the
            // primary text colour.
            val color = if (titleIsAccent) AppTheme.colors.accent.main else AppTheme.colors.text.primary
            Text(title, style = AppTheme.typography.body, color = color)
            if (subtitle != null) Text(subtitle, style = AppTheme.typography.caption, color = AppTheme.colors.text.secondary)
            // The subtitle and description share one style and colour, and the subtitle is always
            // the upper line when both are given.
            if (description != null) Text(description, style = AppTheme.typography.caption, color = AppTheme.colors.text.secondary)
        }
    }
}
