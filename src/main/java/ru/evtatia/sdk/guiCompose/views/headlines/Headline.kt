package ru.evtatia.sdk.guiCompose.views.headlines

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.AppTheme

/** A section's heading in the sign-in screens' lists and sheets. */
@Composable
fun Headline(text: String, modifier: Modifier = Modifier) =
    Text(text, modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp), AppTheme.colors.text.secondary, style = AppTheme.typography.caption)
