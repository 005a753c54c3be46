/*
 * Lays out a two-factor confirmation error as one full-screen column, centred both ways, whose
 * items stack top to bottom in the order they are emitted.
 */
package ru.evtatia.sdk.two_fa.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton

/**
 * The error of a two-factor confirmation (e-mail or SMS): the title when there is one, the message, and one
 * button that does what the error state says.
 */
@Composable
fun ConfirmErrorScreen(title: String?, message: String, buttonText: String, onButtonClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(AppTheme2.spacing.contentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null title no heading is drawn at all, so the message becomes the column's first
        // item.
        if (title != null) {
            Text(text = title, style = AppTheme2.typography.title)
        }
        // The message's top padding applies whether or not a title precedes it, so it still sits
        // below a gap when the title is absent.
        Text(
            modifier = Modifier.padding(top = AppTheme2.spacing.fieldTopPadding),
            text = message,
            style = AppTheme2.typography.body
        )
        // The click handler is passed on unchanged, so the button only runs whatever action the
        // caller's error state supplies.
        ActionButton(
            text = buttonText,
            modifier = Modifier.padding(top = AppTheme2.spacing.buttonTopPadding).fillMaxWidth(),
            onClick = onButtonClick
        )
    }
}
