package ru.evtatia.sdk.guiCompose.views.headlines

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.AppTheme2

/** A section's title above its rows: the theme's caption in its secondary text colour. */
@Composable
fun sectionHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
        color = AppTheme2.colors.text.secondary,
        style = AppTheme2.typography.caption
    )
}
