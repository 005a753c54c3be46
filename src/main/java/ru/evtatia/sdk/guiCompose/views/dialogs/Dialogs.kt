// The release build's short names for the sign-in screens' dialogs: b_2.b is the one-answer alert (a title, a text
// and the button that acts; dismissing it only closes it).
package ru.evtatia.sdk.guiCompose.views.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

object b_2 {
    @Composable
    fun b(title: String, body: String, positiveButtonText: String, positiveAction: () -> Unit, onDismissRequest: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismissRequest,
            title = { Text(title) },
            text = { Text(body) },
            confirmButton = { TextButton(onClick = positiveAction) { Text(positiveButtonText) } },
        )
    }
}
