// The sign-in screens' one-answer alert: a title, a text and the button that acts; dismissing it only closes it.
package ru.evtatia.sdk.guiCompose.views.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

@Composable
fun OneAnswerDialog(title: String, body: String, positiveButtonText: String, positiveAction: () -> Unit, onDismissRequest: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(title) },
        text = { Text(body) },
        confirmButton = { TextButton(onClick = positiveAction) { Text(positiveButtonText) } },
    )
}
