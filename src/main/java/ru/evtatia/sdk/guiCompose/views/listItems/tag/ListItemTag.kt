// The sign-in design kit's list row with a tag: an icon, a title with an optional subtitle and description, and a
// tag text at the end (an action such as "link" or a state), the whole row acting on a tap.
package ru.evtatia.sdk.guiCompose.views.listItems.tag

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.AppTheme

/**
 * A null onClick leaves the row with no clickable modifier, so it shows no ripple. The tag is
 * required, so it is always drawn.
 */
@Composable
fun ListItemTag(
    title: String,
    subtitle: String?,
    description: String?,
    tag: String,
    tagIsAccent: Boolean,
    icon: Painter,
    iconTinted: Boolean,
    modifier: Modifier?,
    tagColor: Color?,
    onClick: (() -> Unit)?
) {
    val base = (modifier ?: Modifier).fillMaxWidth()
    // Clickable comes before padding, so the tap area covers the 16dp padding too.
    Row(
        (if (onClick != null) base.clickable(onClick = onClick) else base).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A tinted icon is drawn by Icon in the theme's tint colour. Otherwise Image keeps the
        // painter's own colours. Both are 40dp.
        if (iconTinted) {
            Icon(icon, contentDescription = null, Modifier.size(40.dp), tint = AppTheme.colors.icon.tint)
        } else {
            Image(icon, contentDescription = null, modifier = Modifier.size(40.dp))
        }
        // The weight takes the width between the icon and the tag, which pushes the tag to the
        // row's end.
        Column(Modifier.weight(1f).padding(horizontal = 16.dp)) {
            Text(title, style = AppTheme.typography.body, color = AppTheme.colors.text.primary)
            if (subtitle != null) Text(subtitle, style = AppTheme.typography.caption, color = AppTheme.colors.text.secondary)
            if (description != null) Text(description, style = AppTheme.typography.caption, color = AppTheme.colors.text.secondary)
        }
        // An explicit tagColor wins over everything. Without it, tagIsAccent picks the accent
        // colour, and false falls back to the theme's tint accent. For example, a null tagColor
        // with tagIsAccent false gives theme.tint.accent.
        val color = tagColor ?: if (tagIsAccent) AppTheme.colors.accent.main else AppTheme.colors.theme.tint.accent
        // The tag always uses the link typography, whichever colour was chosen above.
        Text(tag, style = AppTheme.typography.link, color = color)
    }
}
