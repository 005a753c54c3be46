// The sign-in screens' informer: a note with its icon and text on a tinted card, which the user may close where
// it is closable.
package ru.evtatia.sdk.guiCompose.views.informers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextStyle
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.text.StyledText

/**
 * The shown flag is remembered without a key, so after a close the informer stays hidden for as
 * long as this call stays in composition, even if the title changes. It shows again only when the
 * call leaves composition and comes back. The close is not reported to the caller.
 */
@Composable
fun Informer(title: String, modifier: Modifier = Modifier, iconId: Painter? = null, isClosable: Boolean = true) {
    var shown by remember { mutableStateOf(true) }
    // After a close nothing is drawn, so the informer takes no space.
    if (!shown) return
    Row(
        modifier.background(AppTheme.colors.accent.background, RoundedCornerShape(12.dp)).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (iconId != null) Icon(iconId, contentDescription = null, Modifier.size(24.dp), tint = AppTheme.colors.accent.main)
        // The weight gives the text all the width the icon and the close button leave, which keeps
        // the button at the end.
        Text(title, Modifier.weight(1f).padding(horizontal = 12.dp), style = AppTheme.typography.note)
        if (isClosable) {
            // Setting shown to false recomposes this call, and the early return above then drops
            // it. When isClosable is false there is no button, so shown never changes.
            IconButton(onClick = { shown = false }) { Icon(Icons.Filled.Close, contentDescription = null) }
        }
    }
}

/** An informer whose text carries links (HTML), each handed to onLinkClick; it stays shown. */
@Composable
fun Informer(modifier: Modifier = Modifier, text: String, textStyle: TextStyle, onLinkClick: (String) -> Unit) {
    // This overload has no icon and no close button. StyledText hands each clicked link's address
    // to onLinkClick rather than opening it.
    Row(
        modifier.background(AppTheme.colors.accent.background, RoundedCornerShape(12.dp)).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StyledText(text, Modifier.weight(1f), textStyle, onLinkClick)
    }
}
