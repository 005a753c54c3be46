// The sign-in screens' agreement row: a check box and the agreement's text (with its links), which the user ticks
// to accept the offers.
package ru.evtatia.sdk.guiCompose.views.listItems.other

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.views.text.StyledText

/**
 * The checked value is only what is drawn. onCheckedChange gets no argument, so the caller must
 * flip its own state when it is called. A false enabled disables only the check box: the links in
 * the text stay clickable, and a tap on the text does not tick the box.
 */
@Composable
fun OffersCheckboxItem(
    title: String,
    checked: Boolean,
    onCheckedChange: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: TextStyle = TextStyle.Default,
) {
    Row(modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The check box's new Boolean value is dropped here.
        Checkbox(checked = checked, onCheckedChange = { onCheckedChange() }, enabled = enabled)
        // No link handler is passed, so StyledText opens a clicked link through the platform's URI
        // handler.
        StyledText(title, Modifier.padding(start = 8.dp), style)
    }
}

/**
 * isSelectable is passed on as the check box's enabled flag, and textStyle as the text style.
 */
@Composable
fun OffersItem(
    title: String,
    isChecked: Boolean,
    onCheckedChange: () -> Unit,
    modifier: Modifier = Modifier,
    isSelectable: Boolean = true,
    textStyle: TextStyle = TextStyle.Default,
) = OffersCheckboxItem(title, isChecked, onCheckedChange, modifier, isSelectable, textStyle)
