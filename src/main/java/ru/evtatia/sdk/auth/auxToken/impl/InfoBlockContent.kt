package ru.evtatia.sdk.auth.auxToken.impl

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.AppTheme

/** The information block's content: its title, its description (if any) and its items, one under the other; a tap runs onClick. */
fun InfoBlockContent(onClick: (() -> Unit)?, description: String?, title: String, items: List<*>): @Composable () -> Unit = {
    Column(Modifier.fillMaxWidth().then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier).padding(16.dp)) {
        Text(title, style = AppTheme.typography.subtitle)
        if (description != null) Text(description, style = AppTheme.typography.note)
        items.forEach { Text(it.toString(), style = AppTheme.typography.note) }
    }
}
