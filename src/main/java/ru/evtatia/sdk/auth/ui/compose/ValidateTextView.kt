/*
 * Draws a check icon followed by a label and colors both by whether a rule is met. When the rule
 * is not met, the row is also flagged as disabled for accessibility.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
internal fun ValidateTextView(text: String, isValid: Boolean, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.semantics(mergeDescendants = false) {
            // Only the failing state adds the disabled flag, so a screen reader treats an unmet
            // rule as disabled, and mergeDescendants = false keeps the icon and the text as
            // separate nodes.
            if (!isValid) disabled()
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon has no description and only its tint changes: accent when valid, disabled-text
        // color otherwise.
        Icon(
            painterResource(id = R.drawable.ic_apply_m),
            contentDescription = null,
            tint = if (isValid) {
                YooTheme.colors.accent.main
            } else {
                YooTheme.colors.text.disabled
            }
        )
        // The label sits spaceS after the icon, in primary color when valid and secondary color
        // otherwise.
        Text(
            text = text,
            modifier = Modifier.padding(start = YooTheme.dimens.spaceS),
            color = if (isValid) {
                YooTheme.colors.text.primary
            } else {
                YooTheme.colors.text.secondary
            },
            style = YooTheme.typography.note
        )
    }
}
