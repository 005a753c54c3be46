// The alert dialog's action button (AlertDialogContent's dialogButton and the plain
// AlertDialogContent's DialogActionButton): a flat text button, as dialog actions are, tagged for UI tests.
package unnamed

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** A text button showing [text], tagged [testTag]; [onClick] runs on a click while [enabled]. */
@Composable
fun DialogActionButton(text: String, testTag: String, enabled: Boolean, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = Modifier.testTag(testTag), enabled = enabled) {
        Text(text)
    }
}
