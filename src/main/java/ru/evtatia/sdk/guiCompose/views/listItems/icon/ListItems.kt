package ru.evtatia.sdk.guiCompose.views.listItems.icon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.AppTheme

/** A list row with its title that acts on a tap. */
@Composable
fun ListItems(title: String, modifier: Modifier = Modifier, onClick: () -> Unit) =
    Text(title, modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), style = AppTheme.typography.body)
