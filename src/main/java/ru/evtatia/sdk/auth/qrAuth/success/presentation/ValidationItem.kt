// One rule of a new password with whether it holds: the check mark in the accent colour and the text in the primary
// one while it holds, both muted while not (screen readers hear the row as disabled then).
package ru.evtatia.sdk.auth.qrAuth.success.presentation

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
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme

@Composable
fun ValidationItem(modifier: Modifier, text: String, isValid: Boolean) {
    Row(modifier.semantics { if (!isValid) disabled() }, verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painterResource(R.drawable.ic_apply_m), contentDescription = null,
            tint = if (isValid) AppTheme.colors.accent.main else AppTheme.colors.text.disabled
        )
        Text(
            text, Modifier.padding(start = 8.dp), style = AppTheme.typography.note,
            color = if (isValid) AppTheme.colors.text.primary else AppTheme.colors.text.secondary
        )
    }
}
